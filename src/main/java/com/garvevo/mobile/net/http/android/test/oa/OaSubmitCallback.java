/*
 * Handles the reply to OaSubmitClickListener's request. It reads the response text from the result
 * map, decrypts it with the same key literal the listener encrypted with, and logs both the raw
 * and the decrypted forms.
 */
package com.garvevo.mobile.net.http.android.test.oa;

import android.content.Context;
import android.util.Log;

import com.garvevo.crypto.CryptoUtils;
import com.garvevo.mobile.net.http.android.ui.LoadingTask;

import java.util.Map;

final class OaSubmitCallback extends LoadingTask{

	
	
	final OaSubmitClickListener sender;
	
	OaSubmitCallback(OaSubmitClickListener sender,Context ctx){
		super(ctx);
		this.sender=sender;
		    
	}
	
	@Override
	protected void onResult(Map map) {
    	String serverResult=(String)map.get("RESPONSE_CONTENT");
    	
    	
    	Log.d("haha", "----success--"+serverResult);
    	String ss=CryptoUtils.decrypt(serverResult,"+SU0D9SJT/CPmqfX5sHydDRCIWZlKp37/4+A6Q==".getBytes());
    	Log.d("haha", "--ret--"+ss);
		
		
	}
	


	
	
}
