/*
 * On click, signs two identifiers with this listener's key and hands a Method=22 parameter map,
 * with idea and dispatchBz texts, to TestOA.sendRequest. ApproveResultCallback reads the same key
 * field to decrypt the reply, so the key must stay unchanged between the click and the response.
 */
package com.garvevo.mobile.net.http.android.test.oa;

import android.view.View;

import com.garvevo.crypto.CryptoUtils;

import java.util.HashMap;
import java.util.Map;

final class ApproveClickListener implements View.OnClickListener{
	final TestOA activity;
	
	String key;
	
	ApproveClickListener(TestOA activity){
		this.activity = activity;
		key = "DUdhKfF3NWLgAnJD1coLHbYSQkbDQDLVwRd1yA==";
	}
	
	public final void onClick(View view) {
		String mainId = CryptoUtils.sign("47289031276544661", key.getBytes(), "28148849148498889");
		String cadt_cainId = CryptoUtils.sign("47289031276544661", key.getBytes(), "47289035258451017");
		
		Map param = new HashMap();
		param.put("mainId", mainId);
		param.put("cadt_cainID", cadt_cainId);
		param.put("Method", "22");
		param.put("idea", "同意哈哈哈333");
		param.put("dispatchBz", "宝宝贝贝白斑病");
		
		ApproveResultCallback resultCallback = new ApproveResultCallback(this,activity);
		TestOA.sendRequest(param, resultCallback);
	}
}
