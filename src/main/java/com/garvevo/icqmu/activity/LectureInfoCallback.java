/*
 * Passes the text of a finished request to LectureInfoActivity.parseContent, which does all the
 * parsing; null or empty bodies go through unchanged.
 */
package com.garvevo.icqmu.activity;

import android.content.Context;

import java.util.Map;

import com.garvevo.mobile.net.http.android.ui.LoadingTask;

final class LectureInfoCallback extends LoadingTask {

	final LectureInfoActivity activity;

	LectureInfoCallback(LectureInfoActivity activity, Context context) {
		super(context);
		this.activity = activity;
	}

	@Override
	protected final void onResult(Map result) {
		String content = (String) result.get("RESPONSE_CONTENT");
		activity.parseContent(content);
	}
}
