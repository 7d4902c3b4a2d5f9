/*
 * Decrypts a reply with the payload string of the OaTgClickListener that owns this callback. When
 * the JSON has success "1" and a tableList entry, it sends a Method=26 map whose three identifiers
 * are signed with that same payload. ListDetailCallback handles the second reply and reaches the
 * payload through this callback's owner.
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

final class ListQueryCallback extends LoadingTask {
	
	final OaTgClickListener owner;

	ListQueryCallback(OaTgClickListener owner,Context context){
		super(context);
		this.owner = owner;
	}
	
	@Override
	@SuppressWarnings("unchecked")
	protected final void onResult(Map data) {
		String sss = (String)data.get("RESPONSE_CONTENT");
		Log.d("haha","----success--"+sss);
		String ret = CryptoUtils.decrypt(sss, owner.payload.getBytes());
		Log.d("haha","--ret--"+ret);
		try {
			JSONObject jso = new JSONObject(ret);
			// A missing success or tableList key throws JSONException, which is caught and
			// printed, so no follow-up is sent.
			if(jso.getString("success").equals("1")){
				if(jso.get("tableList")!=null){
					
					// All three values share the first argument and the key and differ only in the
					// third argument.
					String mainId = CryptoUtils.sign("47289031276544665", owner.payload.getBytes(), "28148849148498889");
					String cadt_cainId = CryptoUtils.sign("47289031276544665", owner.payload.getBytes(), "47289035258450235");
					String jsSuinId = CryptoUtils.sign("47289031276544665", owner.payload.getBytes(), "47289031276544608");
					
					Map param = new HashMap();
					param.put("mainId", mainId);
					param.put("cadt_cainID", cadt_cainId);
					param.put("Method", "26");
					param.put("jsSuinId", jsSuinId);
					
					ListDetailCallback detailCallback = new ListDetailCallback(this,owner.activity);
					TestOA.sendRequest(param, detailCallback);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
