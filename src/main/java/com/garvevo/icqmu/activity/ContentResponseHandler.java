/*
 * Loading-task subclass: when its request completes, it takes the response body string from the
 * result map and hands it to CheckinNotesActivity.loadReports for the bound activity.
 */
package com.garvevo.icqmu.activity;

import android.content.Context;

import com.garvevo.mobile.net.http.android.ui.LoadingTask;

import java.util.Map;

final class ContentResponseHandler extends LoadingTask {
	ContentResponseHandler(CheckinNotesActivity activity, Context context) {
		super(context);
		this.activity = activity;
	}

	@Override
	protected final void onResult(Map map) {
		String text = (String) map.get("RESPONSE_CONTENT");
		CheckinNotesActivity.loadReports(activity, text);
	}

	final CheckinNotesActivity activity;
}
