/*
 * Handles the reply to a request sent from a QueryConfirmClickListener. It pulls the response text
 * out of the result map, decrypts it with a key literal held here instead of a field of the
 * sender, and logs the raw and decrypted text.
 */
package com.garvevo.mobile.net.http.android.test.oa;

import android.content.Context;
import android.util.Log;

import com.garvevo.crypto.CryptoUtils;
import com.garvevo.mobile.net.http.android.ui.LoadingTask;

import java.util.Map;

final class OaDecryptCallback extends LoadingTask{

	
	
	final QueryConfirmClickListener sender;
	
	OaDecryptCallback(QueryConfirmClickListener sender,Context ctx){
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
