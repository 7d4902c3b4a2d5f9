/*
 * Last step of the confirm chain: it decrypts the Method=26 reply with the key reached through
 * owner.owner, which is the ConfirmClickListener that started the chain. It then logs the raw and
 * decrypted text.
 */
package com.garvevo.mobile.net.http.android.test.oa;

import android.content.Context;
import android.util.Log;

import com.garvevo.crypto.CryptoUtils;
import com.garvevo.mobile.net.http.android.ui.LoadingTask;

import java.util.Map;

final class ConfirmDetailCallback extends LoadingTask {
	
	final ConfirmQueryCallback owner;
	
	ConfirmDetailCallback(ConfirmQueryCallback owner,Context context){
		super(context);
		this.owner = owner;
	}
	
	@Override
	@SuppressWarnings("unchecked")
	protected final void onResult(Map data) {
		String sss = (String)data.get("RESPONSE_CONTENT");
		Log.d("haha","----success--"+sss);
		String ret = CryptoUtils.decrypt(sss, owner.owner.key.getBytes());
		Log.d("haha","--ret--"+ret);
	}
}
