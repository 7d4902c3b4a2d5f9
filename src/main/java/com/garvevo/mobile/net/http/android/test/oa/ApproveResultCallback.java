/*
 * Handles the reply to ApproveClickListener's request. It decrypts RESPONSE_CONTENT with the
 * owner's key, the same one that signed the request parameters, and logs the raw and decrypted
 * text without further action.
 */
package com.garvevo.mobile.net.http.android.test.oa;

import android.content.Context;
import android.util.Log;

import com.garvevo.crypto.CryptoUtils;
import com.garvevo.mobile.net.http.android.ui.LoadingTask;

import java.util.Map;

final class ApproveResultCallback extends LoadingTask {
	
	final ApproveClickListener owner;

	ApproveResultCallback(ApproveClickListener owner,Context context){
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
	}
}
