/*
 * Takes the finished route list response, reads its body text under RESPONSE_CONTENT, and passes
 * it to the activity's parseRouteList.
 */
package com.garvevo.icqmu.activity;

import android.content.Context;

import com.garvevo.mobile.net.http.android.ui.LoadingTask;

import java.util.Map;

final class LimousineResponseHandler extends LoadingTask {

	final LimousineActivity activity;

	LimousineResponseHandler(LimousineActivity activity, Context context) {
		super(context);
		this.activity = activity;
	}

	@SuppressWarnings("unchecked")
	@Override
	protected final void onResult(Map responseMap) {
		String responseJson = (String) (responseMap.get("RESPONSE_CONTENT"));
		this.activity.parseRouteList(responseJson);
	}

}
