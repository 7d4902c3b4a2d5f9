/*
 * Handles a button click by building a Method=22 query with two signed identifiers, an idea text
 * and an isTG flag, then sends it as a GBK-encoded request with ApprovalQueryCallback as the
 * handler. The identifiers and the flag are kept in fields so the callback can read mainId and
 * isTg and overwrite cadtCainId for its follow-up request.
 */
package com.garvevo.mobile.net.http.android.test.oa;

import android.view.View;

import com.garvevo.crypto.CryptoUtils;
import com.garvevo.mobile.net.http.android.ui.ActivityRequest;

final class ApprovalClickListener implements View.OnClickListener{
	final TestOA activity;
	
	String mainId;
	String cadtCainId;
	/**
	 * Read by ApprovalQueryCallback, where only the value "1" lets the follow-up request run.
	 */
	String isTg = "1"; 
	
	ApprovalClickListener(TestOA activity){
		this.activity = activity;
		mainId = "";
		cadtCainId = "";
	}
	
	public final void onClick(View view) {
		// The fields are recomputed on every click, so the callback always sees the values from
		// the latest click.
		mainId = CryptoUtils.sign("47289031276544681", "+SU0D9SJT/CPmqfX5sHydDRCIWZlKp37/4+A6Q==".getBytes(), "28148849148498889");
		cadtCainId = CryptoUtils.sign("47289031276544681", "+SU0D9SJT/CPmqfX5sHydDRCIWZlKp37/4+A6Q==".getBytes(), "564253133472446");
		isTg = "1"; 
		String param = "Method=22&mainId="+mainId+
		"&cadt_cainID="+cadtCainId+
		"&idea=同意哈哈哈"+
		"&isTG="+isTg+
		"&dispatchBz=";
		String paramString = "http://office.example:18080/Messages.jsp?"+param;
		
		ActivityRequest request = new ActivityRequest(paramString);
        request.setEncoding("GBK");
        ApprovalQueryCallback queryCallback = new ApprovalQueryCallback(this, activity);
        queryCallback.execute(new ActivityRequest[]{request});
	}
}
