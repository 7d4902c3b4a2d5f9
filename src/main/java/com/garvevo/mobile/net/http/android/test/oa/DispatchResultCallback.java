/*
 * Handles the reply to DispatchClickListener's request by decrypting RESPONSE_CONTENT with the
 * owner's key and logging the raw and decrypted text. No follow-up request is made.
 */
package com.garvevo.mobile.net.http.android.test.oa;

import android.content.Context;
import android.util.Log;

import com.garvevo.crypto.CryptoUtils;
import com.garvevo.mobile.net.http.android.ui.LoadingTask;

import java.util.Map;

final class DispatchResultCallback extends LoadingTask {
	
	final DispatchClickListener owner;

	DispatchResultCallback(DispatchClickListener owner,Context context){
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
