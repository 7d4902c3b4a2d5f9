/*
 * On click, stores a signed mainId, a signed cadtCainId and isTg "1" in fields, then builds a
 * Method=22 query string by hand and sends it GBK-encoded with DeptApprovalQueryCallback as the
 * handler. The callback reads mainId and isTg from here and overwrites cadtCainId and jsSuinId for
 * each of its follow-up requests.
 */
package com.garvevo.mobile.net.http.android.test.oa;

import android.view.View;

import com.garvevo.crypto.CryptoUtils;
import com.garvevo.mobile.net.http.android.ui.ActivityRequest;

final class DeptApprovalClickListener implements View.OnClickListener{
	final TestOA activity;
	
	String mainId;
	String cadtCainId;
	/**
	 * Stays empty until the callback sets it, and onClick never reads it.
	 */
	String jsSuinId;
	String isTg = "1"; 
	
	DeptApprovalClickListener(TestOA activity){
		this.activity = activity;
		mainId = "";
		cadtCainId = "";
		jsSuinId = "";
	}
	
	public final void onClick(View view) {
		mainId = CryptoUtils.sign("47289031276544681", "+SU0D9SJT/CPmqfX5sHydDRCIWZlKp37/4+A6Q==".getBytes(), "28148849148498889");
		cadtCainId = CryptoUtils.sign("47289031276544681", "+SU0D9SJT/CPmqfX5sHydDRCIWZlKp37/4+A6Q==".getBytes(), "564253133472601");
		isTg = "1"; 
		String param = "Method=22&mainId="+mainId+
		"&cadt_cainID="+cadtCainId+
		"&idea=同意哈哈哈333"+
		"&isTG="+isTg+
		"&dispatchBz=";
		String paramString = "http://office.example:18080/Messages.jsp??"+param;
		
		ActivityRequest request = new ActivityRequest(paramString);
        request.setEncoding("GBK");
        DeptApprovalQueryCallback queryCallback = new DeptApprovalQueryCallback(this, activity);
        queryCallback.execute(new ActivityRequest[]{request});
	}
}
