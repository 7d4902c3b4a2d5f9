/*
 * Reports the result of one asynchronous fetch to ThirdFetchService by posting to its handler:
 * what 1 after logging on success, what 2 on failure. The service's onMessage switches on those
 * two codes.
 */
package com.garvevo.mobile.net.http.android.test;

import android.os.Message;
import android.util.Log;

import com.garvevo.mobile.net.http.android.dispatch.ResponseListener;

import java.util.Map;

final class ThirdFetchCallback implements ResponseListener {
    final ThirdFetchService thirdFetchService;

	ThirdFetchCallback(ThirdFetchService thirdFetchService) {
		this.thirdFetchService = thirdFetchService;
	}

	@Override
	public final void onFailure() {
		Log.d("haha", "ServiceTask2------Fail------");
		Message msg=new Message();
	       msg.what=2;
	       thirdFetchService.handler.sendMessage(msg);
		
	}

	@Override
	public final void onSuccess(Map map) {
		// The logged count is the activity's static clickCount, which only the stress test's
		// callbacks increment.
		Log.d("haha", "ServiceTask2----success---count:"+TestAsynHttpRequestActivity.clickCount+"---"+(String)map.get("RESPONSE_CONTENT")+"");
	       Message msg=new Message();
	       msg.what=1;
	       thirdFetchService.handler.sendMessage(msg);
	}
}
