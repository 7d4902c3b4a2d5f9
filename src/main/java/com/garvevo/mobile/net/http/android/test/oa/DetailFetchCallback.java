/*
 * Handles the Method=21 reply from DetailClickListener. It reads RESPONSE_CONTENT, decrypts it
 * with the same key literal the listener signed with, and logs both forms without parsing or
 * acting on them.
 */
package com.garvevo.mobile.net.http.android.test.oa;

import android.content.Context;
import android.util.Log;

import com.garvevo.crypto.CryptoUtils;
import com.garvevo.mobile.net.http.android.ui.LoadingTask;

import java.util.Map;

final class DetailFetchCallback extends LoadingTask {
	
	final DetailClickListener owner;

	DetailFetchCallback(DetailClickListener owner,Context context){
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
