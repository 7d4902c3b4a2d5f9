/*
 * Turns the result of one asynchronous fetch into a message on the owning service's handler: what
 * 1 after logging the response text on success, what 2 on failure. The service's onMessage
 * switches on these same two codes.
 */
package com.garvevo.mobile.net.http.android.test;

import android.os.Message;
import android.util.Log;

import com.garvevo.mobile.net.http.android.dispatch.ResponseListener;

import java.util.Map;

final class BaiduFetchCallback implements ResponseListener {
    final BaiduFetchService baiduFetchService;

	BaiduFetchCallback(BaiduFetchService baiduFetchService) {
		this.baiduFetchService = baiduFetchService;
	}

	@Override
	public final void onFailure() {
		Log.d("haha", "ServiceTask4------Fail------");
		// The codes must stay equal to the cases in the service's onMessage, or the message is
		// silently ignored.
		Message msg=new Message();
	       msg.what=2;
	       baiduFetchService.handler.sendMessage(msg);
		
	}

	@Override
	public final void onSuccess(Map map) {
	       Log.d("haha", "ServiceTask4----success---count---"+(String)map.get("RESPONSE_CONTENT")+"");
	       Message msg=new Message();
	       msg.what=1;
	       baiduFetchService.handler.sendMessage(msg);
	}
}
