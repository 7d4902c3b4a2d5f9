/*
 * Decrypts the reply to ConfirmClickListener's Method=22 request with that listener's key. If the
 * JSON reports success "1" and has a tableList entry, it sends a Method=26 map with three
 * identifiers signed by the same key, and ConfirmDetailCallback receives that second reply.
 */
package com.garvevo.mobile.net.http.android.test.oa;

import android.content.Context;
import android.util.Log;

import com.garvevo.crypto.CryptoUtils;
import com.garvevo.mobile.net.http.android.ui.LoadingTask;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

final class ConfirmQueryCallback extends LoadingTask {
	
	final ConfirmClickListener owner;

	ConfirmQueryCallback(ConfirmClickListener owner,Context context){
		super(context);
		this.owner = owner;
	}
	
	@Override
	@SuppressWarnings("unchecked")
	protected final void onResult(Map data) {
		String sss = (String)data.get("RESPONSE_CONTENT");
		Log.d("haha","----success--"+sss);
		String ret = CryptoUtils.decrypt(sss, owner.key.getBytes());
		Log.d("haha","--ret--"+ret);
		try {
			JSONObject jso = new JSONObject(ret);
			if(jso.getString("success").equals("1")){
				// With org.json, get throws JSONException for a missing key instead of returning
				// null. An absent tableList therefore lands in the catch below and no follow-up is
				// sent.
				if(jso.get("tableList")!=null){
					
					// The first argument and the key match those in ConfirmClickListener, so
					// mainId is derived from the same inputs as in the first request.
					String mainId = CryptoUtils.sign("47289031276544608", owner.key.getBytes(), "28148849148498889");
					String cadt_cainId = CryptoUtils.sign("47289031276544608", owner.key.getBytes(), "47289035328749341");
					String jsSuinId = CryptoUtils.sign("47289031276544608", owner.key.getBytes(), "47289031276544681");
					
					Map param = new HashMap();
					param.put("mainId", mainId);
					param.put("cadt_cainID", cadt_cainId);
					param.put("Method", "26");
					param.put("jsSuinId", jsSuinId);
					
					ConfirmDetailCallback detailCallback = new ConfirmDetailCallback(this,owner.activity);
					TestOA.sendRequest(param, detailCallback);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
