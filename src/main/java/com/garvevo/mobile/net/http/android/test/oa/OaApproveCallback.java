/*
 * Handles the server reply to an approval request. It takes the response text from the result map,
 * decrypts it with the payload of the sending OaApproveClickListener, and logs both the raw and
 * the decrypted text.
 */
package com.garvevo.mobile.net.http.android.test.oa;

import android.content.Context;
import android.util.Log;

import com.garvevo.crypto.CryptoUtils;
import com.garvevo.mobile.net.http.android.ui.LoadingTask;

import java.util.Map;

final class OaApproveCallback extends LoadingTask{

	
	
	final OaApproveClickListener sender;
	
	OaApproveCallback(OaApproveClickListener sender,Context ctx){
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
