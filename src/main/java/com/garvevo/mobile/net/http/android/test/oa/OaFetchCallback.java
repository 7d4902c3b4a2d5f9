/*
 * Receives the reply to a fetch started by OaFetchClickListener and takes the response text from
 * the result map. It decrypts the text with that listener's payload, the same key that encrypted
 * the request ids, and logs the raw and decrypted forms.
 */
package com.garvevo.mobile.net.http.android.test.oa;

import android.content.Context;
import android.util.Log;

import com.garvevo.crypto.CryptoUtils;
import com.garvevo.mobile.net.http.android.ui.LoadingTask;

import java.util.Map;

final class OaFetchCallback extends LoadingTask{

	
	
	final OaFetchClickListener sender;
	
	OaFetchCallback(OaFetchClickListener sender,Context ctx){
		super(ctx);
		this.sender=sender;
		    
	}
	
	@Override
	protected void onResult(Map map) {
    	String serverResult=(String)map.get("RESPONSE_CONTENT");
    	
    	
    	Log.d("haha", "----success--"+serverResult);
    	String ss=CryptoUtils.decrypt(serverResult,sender.payload.getBytes());
    	Log.d("haha", "--ret--"+ss);
		
		
	}
	


	
	
}
