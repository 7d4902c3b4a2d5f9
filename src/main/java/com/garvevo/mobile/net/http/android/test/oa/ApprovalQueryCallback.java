/*
 * Receives the reply to the Method=22 request and decrypts it with the same key literal used for
 * signing. When the owner's isTg is "1" and the JSON field success is "1", it sends a Method=26
 * request built from the owner's mainId, a new cadtCainId and a signed jsSuinId.
 * ApprovalResultCallback handles that second reply.
 */
package com.garvevo.mobile.net.http.android.test.oa;

import android.content.Context;
import android.util.Log;

import com.garvevo.crypto.CryptoUtils;
import com.garvevo.mobile.net.http.android.ui.ActivityRequest;
import com.garvevo.mobile.net.http.android.ui.LoadingTask;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

final class ApprovalQueryCallback extends LoadingTask {
	
	final ApprovalClickListener owner;
	
	ApprovalQueryCallback(ApprovalClickListener owner,Context context){
		super(context);
		this.owner = owner;
	}
	
	@Override
	@SuppressWarnings("unchecked")
	protected final void onResult(Map data) {
		// The body comes from the RESPONSE_CONTENT entry of the result map, and a missing entry
		// gives null here.
		String sss = (String)data.get("RESPONSE_CONTENT");
		Log.d("haha","----success--"+sss);
		String ret = CryptoUtils.decrypt(sss, "+SU0D9SJT/CPmqfX5sHydDRCIWZlKp37/4+A6Q==".getBytes());
		Log.d("haha","--ret--"+ret);
		try {
			JSONObject jso = new JSONObject(ret);
			// If either check fails, the chain ends silently. A missing success key throws
			// JSONException, which is only printed.
			if(owner.isTg.equals("1")){
				if(jso.getString("success").equals("1")){
					String jsSuinId = CryptoUtils.sign("47289031276544681", "+SU0D9SJT/CPmqfX5sHydDRCIWZlKp37/4+A6Q==".getBytes(), "47289031276544681");
					// This writes back into the listener, and the next click overwrites it again
					// in onClick.
					owner.cadtCainId = CryptoUtils.sign("47289031276544681", "+SU0D9SJT/CPmqfX5sHydDRCIWZlKp37/4+A6Q==".getBytes(), "564253133472601");
					
					String param = "Method=26&cadt_cainID="+owner.cadtCainId+"&mainId="+owner.mainId+"&jsSuinId="+jsSuinId;
					String paramString = "http://office.example:18080/Messages.jsp?"+param;
					
					ActivityRequest request = new ActivityRequest(paramString);
		            request.setEncoding("GBK");
		            ApprovalResultCallback resultCallback = new ApprovalResultCallback(this, owner.activity);
		            resultCallback.execute(new ActivityRequest[]{request});
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
