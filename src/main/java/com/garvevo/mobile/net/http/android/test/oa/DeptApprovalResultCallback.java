/*
 * Handles each of the two Method=26 replies from DeptApprovalQueryCallback. It decrypts
 * RESPONSE_CONTENT with the shared key literal and logs the raw and decrypted text, with no
 * further requests or state changes.
 */
package com.garvevo.mobile.net.http.android.test.oa;

import android.content.Context;
import android.util.Log;

import com.garvevo.crypto.CryptoUtils;
import com.garvevo.mobile.net.http.android.ui.LoadingTask;

import java.util.Map;

final class DeptApprovalResultCallback extends LoadingTask {
	
	final DeptApprovalQueryCallback owner;
	
	DeptApprovalResultCallback(DeptApprovalQueryCallback owner,Context context){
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
