/*
 * Forwards the result of one asynchronous fetch to SecondFetchService's handler: what 1 after
 * logging the response text on success, what 2 on failure. The service's onMessage switches on
 * those two codes.
 */
package com.garvevo.mobile.net.http.android.test;

import android.os.Message;
import android.util.Log;

import com.garvevo.mobile.net.http.android.dispatch.ResponseListener;

import java.util.Map;

final class SecondFetchCallback implements ResponseListener {
    final SecondFetchService secondFetchService;

	SecondFetchCallback(SecondFetchService secondFetchService) {
		this.secondFetchService = secondFetchService;
	}

	@Override
	public final void onFailure() {
		Log.d("haha", "ServiceTask5------Fail------");
		Message msg=new Message();
	       msg.what=2;
	       // Messages are delivered on the handler's own thread rather than the thread running
	       // this callback.
	       secondFetchService.handler.sendMessage(msg);
		
	}

	@Override
	public final void onSuccess(Map map) {
	       Log.d("haha", "ServiceTask5----success---count---"+(String)map.get("RESPONSE_CONTENT")+"");
	       Message msg=new Message();
	       msg.what=1;
	       secondFetchService.handler.sendMessage(msg);
	}
}
