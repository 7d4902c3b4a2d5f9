/*
 * Final step of the approval chain: it takes the RESPONSE_CONTENT of the Method=26 reply, decrypts
 * it with the shared key literal and only logs the raw and decrypted text. It issues no further
 * request and changes no state.
 */
package com.garvevo.mobile.net.http.android.test.oa;

import android.content.Context;
import android.util.Log;

import com.garvevo.crypto.CryptoUtils;
import com.garvevo.mobile.net.http.android.ui.LoadingTask;

import java.util.Map;

final class ApprovalResultCallback extends LoadingTask {
	
	final ApprovalQueryCallback owner;
	
	ApprovalResultCallback(ApprovalQueryCallback owner,Context context){
		super(context);
		this.owner = owner;
	}
	
	@Override
	@SuppressWarnings("unchecked")
	protected final void onResult(Map data) {
		String sss = (String)data.get("RESPONSE_CONTENT");
		Log.d("haha","----success--"+sss);
		String ret = CryptoUtils.decrypt(sss, "+SU0D9SJT/CPmqfX5sHydDRCIWZlKp37/4+A6Q==".getBytes());
		Log.d("haha","--ret--"+ret);
	}
}
