/*
 * On click, sends through TestOA a form shaped like the approval one: two ids encrypted from a
 * fixed open id under tag and tag2 with this listener's payload, method 22, an opinion, and isTG
 * set to 1.
 */
package com.garvevo.mobile.net.http.android.test.oa;

import android.view.View;

import com.garvevo.crypto.CryptoUtils;

import java.util.HashMap;
import java.util.Map;

final class OaTgClickListener implements View.OnClickListener {

	final TestOA activity;
	
	String payload;
	
	OaTgClickListener(TestOA aty){
		this.activity=aty;
		payload="5CPIsJqeJVyr4dsluF+V/P3iTxHxoBGsCnSS4Q==";
	}
	

	public void onClick(View v) {

		String openId="47289031276544665";
		
		String tag="28148849148498889";
		String tag2="47289035258448560";
		
		
		
		Map<String,String> ps=new HashMap<String,String>();
		
		ps.put("mainId", CryptoUtils.encrypt(openId,payload.getBytes(),tag));
		ps.put("cadt_cainID", CryptoUtils.encrypt(openId,payload.getBytes(),tag2));
		ps.put("Method", "22");
		ps.put("idea", "同意哈哈哈333");
		ps.put("isTG", "1");
		
		// The reply is handled by a ListQueryCallback built from this listener and the activity.
		ListQueryCallback callback=new ListQueryCallback(this,activity);
		
		TestOA.sendRequest(ps,callback);
		

	}

}
