/*
 * On click, signs two identifiers with its own key and sends a Method=22 map with idea and
 * dispatchBz texts through TestOA.sendRequest. DispatchResultCallback decrypts the reply with this
 * same key field, so signing and decrypting use the same key.
 */
package com.garvevo.mobile.net.http.android.test.oa;

import android.view.View;

import com.garvevo.crypto.CryptoUtils;

import java.util.HashMap;
import java.util.Map;

final class DispatchClickListener implements View.OnClickListener{
	final TestOA activity;
	
	String key;
	
	DispatchClickListener(TestOA activity){
		this.activity = activity;
		key = "j6JwdzK6KBKWIIG6xLTA9JLSwIiB8NZpWK6fng==";
	}
	
	public final void onClick(View view) {
		String mainId = CryptoUtils.sign("47289031276544933", key.getBytes(), "28148849148498889");
		String cadt_cainId = CryptoUtils.sign("47289031276544933", key.getBytes(), "47289035328749187");
		
		Map param = new HashMap();
		param.put("mainId", mainId);
		param.put("cadt_cainID", cadt_cainId);
		param.put("Method", "22");
		param.put("idea", "同意哈哈哈333");
		param.put("dispatchBz", "aaaaaaaaaa");
		
		DispatchResultCallback resultCallback = new DispatchResultCallback(this,activity);
		TestOA.sendRequest(param, resultCallback);
	}
}
