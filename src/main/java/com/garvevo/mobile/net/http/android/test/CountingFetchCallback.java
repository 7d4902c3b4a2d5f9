/*
 * Listener for the stress test's parallel fetches. Each success increments the activity's static
 * clickCount and logs the new count with the response text. A failure is only logged and does not
 * change the count.
 */
package com.garvevo.mobile.net.http.android.test;

import android.util.Log;

import com.garvevo.mobile.net.http.android.dispatch.ResponseListener;

import java.util.Map;

final class CountingFetchCallback implements ResponseListener {
    final StressTestClickListener stressTestClickListener;

	CountingFetchCallback(StressTestClickListener stressTestClickListener) {
		this.stressTestClickListener = stressTestClickListener;
	}

	@Override
	public final void onFailure() {
		Log.d("haha", "------Fail------");
		
	}

	@Override
	public final void onSuccess(Map map) {
		TestAsynHttpRequestActivity.clickCount++;
	       Log.d("haha", "----success---count:"+TestAsynHttpRequestActivity.clickCount+"---"+(String)map.get("RESPONSE_CONTENT")+"");
	}
}
