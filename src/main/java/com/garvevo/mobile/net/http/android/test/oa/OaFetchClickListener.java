/*
 * On click, assembles a request URL for method 24 with three ids, each encrypted from the fixed
 * open id and payload under a different tag. It wraps the URL in an ActivityRequest with content
 * type GBK and runs it through an OaFetchCallback, which decrypts the reply with the same payload.
 */
package com.garvevo.mobile.net.http.android.test.oa;

import android.view.View;

import com.garvevo.crypto.CryptoUtils;
import com.garvevo.mobile.net.http.android.ui.ActivityRequest;

final class OaFetchClickListener implements View.OnClickListener {

	final String openId = "47289031276544664";
	
	final TestOA sender;
	  
    String payload="Li1QbiIbpHq7ZIncF1UEdbmsTh/NqoqueUlAlA==";;
	
	
	OaFetchClickListener(TestOA sender){
		this.sender=sender;
		
	}
	

	public void onClick(View v) {

		StringBuilder sb=new StringBuilder();

		sb.append("http://intranet.example:18080/Messages.jsp??Method=24");
		sb.append("&mainId=").append(CryptoUtils.encrypt(openId,payload.getBytes(),"28148849148498889"));
		sb.append("&cadt_cainID=").append(CryptoUtils.encrypt(openId,payload.getBytes(),"47289035258451017"));
		sb.append("&jsSuinId=").append(CryptoUtils.encrypt(openId,payload.getBytes(),"47289031276544661"));
		
		ActivityRequest r=new ActivityRequest(sb.toString());
		
		r.setContentType("GBK");
		
		
		new OaFetchCallback(this,sender).execute(r);
		

	}

}
