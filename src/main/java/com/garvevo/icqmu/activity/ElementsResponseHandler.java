/*
 * Takes the finished stop list response, reads its body text under the RESPONSE_CONTENT key, and
 * passes it to the activity's parseStopList.
 */
package com.garvevo.icqmu.activity;

import android.content.Context;

import com.garvevo.mobile.net.http.android.ui.LoadingTask;

import java.util.Map;

final class ElementsResponseHandler extends LoadingTask {

	final LimousinelistElmentsActivity activity;

	ElementsResponseHandler(LimousinelistElmentsActivity activity, Context context) {
		super(context);
		this.activity = activity;
	}

	@SuppressWarnings("unchecked")
	@Override
	protected final void onResult(Map responseMap) {
		String responseJson = (String) (responseMap.get("RESPONSE_CONTENT"));
		this.activity.parseStopList(responseJson);
	}

}
