/*
 * Reports the result of one asynchronous fetch to the owning FourthFetchService by posting to its
 * handler: what 1 after logging on success, what 2 on failure. The service's onMessage handles
 * both codes.
 */
package com.garvevo.mobile.net.http.android.test;

import android.os.Message;
import android.util.Log;

import com.garvevo.mobile.net.http.android.dispatch.ResponseListener;

import java.util.Map;

final class FourthFetchCallback implements ResponseListener {
    final FourthFetchService fourthFetchService;

	FourthFetchCallback(FourthFetchService fourthFetchService) {
		this.fourthFetchService = fourthFetchService;
	}

	@Override
	public final void onFailure() {
		Log.d("haha", "ServiceTask3------Fail------");
		Message msg=new Message();
	       msg.what=2;
	       fourthFetchService.handler.sendMessage(msg);
		
	}

	@Override
	public final void onSuccess(Map map) {
		// The count logged is the activity's static clickCount, which in the code shown only the
		// stress test callbacks change.
		Log.d("haha", "ServiceTask3----success---count:"+TestAsynHttpRequestActivity.clickCount+"---"+(String)map.get("RESPONSE_CONTENT")+"");
	       Message msg=new Message();
	       msg.what=1;
	       fourthFetchService.handler.sendMessage(msg);
	}
}
