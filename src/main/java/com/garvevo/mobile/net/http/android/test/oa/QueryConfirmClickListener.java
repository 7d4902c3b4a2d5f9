/*
 * On click, builds a Method=23 query with a signed mainId, a signed cadt_cainID and a fixed
 * suinName, sends it GBK-encoded and passes the reply to OaDecryptCallback. Nothing is stored
 * between clicks, because every value is recomputed from literals.
 */
package com.garvevo.mobile.net.http.android.test.oa;

import android.view.View;

import com.garvevo.crypto.CryptoUtils;
import com.garvevo.mobile.net.http.android.ui.ActivityRequest;

final class QueryConfirmClickListener implements View.OnClickListener{
	final TestOA activity;
	
	QueryConfirmClickListener(TestOA activity){
		this.activity = activity;
	}
	
	public final void onClick(View view) {
		String mainId = CryptoUtils.sign("47289031276544681", "+SU0D9SJT/CPmqfX5sHydDRCIWZlKp37/4+A6Q==".getBytes(), "28148849148498889");
		String cadtCainId = CryptoUtils.sign("47289031276544681", "+SU0D9SJT/CPmqfX5sHydDRCIWZlKp37/4+A6Q==".getBytes(), "564253133472601");
		String param = "Method=23&mainId="+mainId+
		"&cadt_cainID="+cadtCainId+
		"&suinName=李";
		String paramString = "http://office.example:18080/Messages.jsp??"+param;
		
		ActivityRequest request = new ActivityRequest(paramString);
        request.setEncoding("GBK");
        OaDecryptCallback decrypt = new OaDecryptCallback(this, activity);
        decrypt.execute(new ActivityRequest[]{request});
	}
}
