/*
 * Final step of the chain started by OaTgClickListener: it decrypts the Method=26 reply with the
 * payload string reached through owner.owner and logs the raw and decrypted text.
 */
package com.garvevo.mobile.net.http.android.test.oa;

import android.content.Context;
import android.util.Log;

import com.garvevo.crypto.CryptoUtils;
import com.garvevo.mobile.net.http.android.ui.LoadingTask;

import java.util.Map;

final class ListDetailCallback extends LoadingTask {
	
	final ListQueryCallback owner;
	
	ListDetailCallback(ListQueryCallback owner,Context context){
		super(context);
		this.owner = owner;
	}
	
	@Override
	@SuppressWarnings("unchecked")
	protected final void onResult(Map data) {
		String sss = (String)data.get("RESPONSE_CONTENT");
		Log.d("haha","----success--"+sss);
		String ret = CryptoUtils.decrypt(sss, owner.owner.payload.getBytes());
		Log.d("haha","--ret--"+ret);
	}
}
