/*
 * On click, builds a request URL for method 25 carrying two ids, both encrypted from the fixed
 * open id with an inline key literal under different tags. It sets GBK as the content type and
 * executes the request through an OaSubmitCallback, which decrypts with that same literal.
 */
package com.garvevo.mobile.net.http.android.test.oa;

import android.view.View;

import com.garvevo.crypto.CryptoUtils;
import com.garvevo.mobile.net.http.android.ui.ActivityRequest;

final class OaSubmitClickListener implements View.OnClickListener {

	final String openId ="47289031276544681";
	
	final TestOA activity;
	
	OaSubmitClickListener(TestOA aty){
		this.activity=aty;
		
	}
	

	public void onClick(View v) {

		StringBuilder sb=new StringBuilder();

		sb.append("http://intranet.example:18080/Messages.jsp??Method=25");
		sb.append("&mainId=").append(CryptoUtils.encrypt(openId,"+SU0D9SJT/CPmqfX5sHydDRCIWZlKp37/4+A6Q==".getBytes(),"28148849148498889"));
		sb.append("&jsSuinId=").append(CryptoUtils.encrypt(openId,"+SU0D9SJT/CPmqfX5sHydDRCIWZlKp37/4+A6Q==".getBytes(),"47289031276544657"));
		
		ActivityRequest r=new ActivityRequest(sb.toString());
		
		r.setContentType("GBK");
		
		
		new OaSubmitCallback(this,activity).execute(r);
		

	}

}
