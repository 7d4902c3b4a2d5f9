/*
 * On click, signs two identifiers with its own key and sends a Method=22 map that includes isTG=1
 * through TestOA.sendRequest, with ConfirmQueryCallback handling the reply. The key field is
 * shared down the chain: both the query callback and ConfirmDetailCallback read it to sign and
 * decrypt.
 */
package com.garvevo.mobile.net.http.android.test.oa;

import android.view.View;

import com.garvevo.crypto.CryptoUtils;

import java.util.HashMap;
import java.util.Map;

final class ConfirmClickListener implements View.OnClickListener{
	final TestOA activity;
	
	String key;
	
	ConfirmClickListener(TestOA activity){
		this.activity = activity;
		key = "Ohe2SF3SQz7g2qT16Xa/ApekhTI66AMlESGL5w==";
	}
	
	public final void onClick(View view) {
		String mainId = CryptoUtils.sign("47289031276544608", key.getBytes(), "28148849148498889");
		String cadt_cainId = CryptoUtils.sign("47289031276544608", key.getBytes(), "47289035258450235");
		
		Map param = new HashMap();
		param.put("mainId", mainId);
		param.put("cadt_cainID", cadt_cainId);
		param.put("Method", "22");
		param.put("idea", "同意哈哈哈333");
		param.put("isTG", "1");
		
		ConfirmQueryCallback queryCallback = new ConfirmQueryCallback(this,activity);
		TestOA.sendRequest(param, queryCallback);
	}
}
