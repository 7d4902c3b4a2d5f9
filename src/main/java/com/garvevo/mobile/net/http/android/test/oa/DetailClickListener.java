/*
 * On click, signs mainId and cadt_cainID with the shared key literal, builds a Method=21 query
 * string, logs the full URL and sends it GBK-encoded, with DetailFetchCallback handling the reply.
 * The identifiers are local, so nothing is kept between clicks.
 */
package com.garvevo.mobile.net.http.android.test.oa;

import android.util.Log;
import android.view.View;

import com.garvevo.crypto.CryptoUtils;
import com.garvevo.mobile.net.http.android.ui.ActivityRequest;

final class DetailClickListener implements View.OnClickListener{
	final TestOA activity;
	
	DetailClickListener(TestOA activity){
		this.activity = activity;
	}
	
	public final void onClick(View view) {
		String mainId = CryptoUtils.sign("47289031276544681", "+SU0D9SJT/CPmqfX5sHydDRCIWZlKp37/4+A6Q==".getBytes(), "28148849148498889");
		String cadt_cainId = CryptoUtils.sign("47289031276544681", "+SU0D9SJT/CPmqfX5sHydDRCIWZlKp37/4+A6Q==".getBytes(), "564253133472446");
		String param = "Method=21&mainId="+mainId+
		"&cadt_cainID="+cadt_cainId;
		String paramString = "http://office.example:18080/Messages.jsp??"+param;
		// Logging the URL before sending records the exact signed parameters that go out.
		Log.d("haha","----url--"+paramString);
		ActivityRequest request = new ActivityRequest(paramString);
        request.setEncoding("GBK");
        DetailFetchCallback listFetchCallback = new DetailFetchCallback(this,activity);
        listFetchCallback.execute(new ActivityRequest[]{request});
	}
}
