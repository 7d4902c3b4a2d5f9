/*
 * Loading task for the MobileOA screen. When the request finishes, it takes the response string
 * under RESPONSE_CONTENT from the result map and passes it to the activity's fetchReminders.
 */
package com.garvevo.icqmu.activity;

import android.content.Context;

import com.garvevo.mobile.net.http.android.ui.LoadingTask;

import java.util.Map;

final class MobileOAResponseCallback extends LoadingTask {

	MobileOAResponseCallback(final MobileOAActivity activity,
			final Context context) {
		super(context);		
		this.activity = activity;
	}

	@Override
	protected final void onResult(final Map contentMap) {
		String response = (String) contentMap.get("RESPONSE_CONTENT");
		activity.fetchReminders(response);
	}

	final MobileOAActivity activity;
}
