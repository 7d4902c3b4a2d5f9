/*
 * On click, sends a Method=20 query that carries a suinId signed with the shared key literal, and
 * lets ListFetchCallback handle the reply.
 */
package com.garvevo.mobile.net.http.android.test.oa;

import android.view.View;

import com.garvevo.crypto.CryptoUtils;
import com.garvevo.mobile.net.http.android.ui.ActivityRequest;

final class ListClickListener implements View.OnClickListener{
	final TestOA activity;
	
	ListClickListener(TestOA activity){
		this.activity = activity;
	}
	
	public final void onClick(View view) {
		// nowPage and pageNum are fixed at 1 and 20, so every click requests the same first page
		// of twenty entries.
		String param = "Method=20&suinId="+CryptoUtils.sign("47289031276544681", "+SU0D9SJT/CPmqfX5sHydDRCIWZlKp37/4+A6Q==".getBytes(), "")+"&nowPage=1&pageNum=20";
		String paramString = "http://office.example:18080/Messages.jsp??"+param;
		
		ActivityRequest request = new ActivityRequest(paramString);
        request.setEncoding("GBK");
        ListFetchCallback listFetchCallback = new ListFetchCallback(this,activity);
        listFetchCallback.execute(new ActivityRequest[]{request});
	}
}
