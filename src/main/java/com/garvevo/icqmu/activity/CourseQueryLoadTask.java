/*
 * When the course query request completes, takes the response body from the RESPONSE_CONTENT entry
 * and hands it to the activity's parseCourseList.
 */
package com.garvevo.icqmu.activity;

import android.content.Context;

import java.util.Map;

import com.garvevo.mobile.net.http.android.ui.LoadingTask;

final class CourseQueryLoadTask extends LoadingTask {

	final CourseQueryActivity activity;

	CourseQueryLoadTask(CourseQueryActivity activity,
			Context context) {
		super(context);
		this.activity = activity;
	}

	@Override
	protected final void onResult(Map result) {
		String responseMessage = (String) result.get("RESPONSE_CONTENT");
		activity.parseCourseList(responseMessage);
	}
}
