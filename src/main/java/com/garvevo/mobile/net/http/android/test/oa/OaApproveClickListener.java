/*
 * On click, builds an approval form with two ids encrypted from one fixed open id under different
 * tags, adds method, opinion and remark fields, and sends it through TestOA.sendRequest.
 */
package com.garvevo.mobile.net.http.android.test.oa;

import android.view.View;

import com.garvevo.crypto.CryptoUtils;

import java.util.HashMap;
import java.util.Map;

final class OaApproveClickListener implements View.OnClickListener {

	final TestOA activity;
	
	String payload;
	
	OaApproveClickListener(TestOA aty){
		this.activity=aty;
		// OaApproveCallback decrypts the reply with this same field, so the request and the reply
		// use one key.
		payload="z0PxaLZD7Gu5dZ0v7a2+eEReJOETlnhj7FPSxw==";
	}
	

	public void onClick(View v) {

		String openId="47289031276545101";
		
		
		
		Map<String,String> ps=new HashMap<String,String>();
		
		ps.put("mainId", CryptoUtils.encrypt(openId,payload.getBytes(),"28148849148498889"));
		ps.put("cadt_cainID", CryptoUtils.encrypt(openId,payload.getBytes(),"47289035258449888"));
		ps.put("Method", "22");
		ps.put("idea", "同意哈哈哈333");
		ps.put("dispatchBz", "备注");
		
		OaApproveCallback callback=new OaApproveCallback(this,activity);
		
		TestOA.sendRequest(ps,callback);
		

	}

}
