/*
 * Only the RESPONSE_CONTENT entry of the LoadingTask result map is used, cast to String; other
 * entries are ignored.
 */
package com.garvevo.icqmu.activity;

import android.content.Context;

import com.garvevo.mobile.net.http.android.ui.LoadingTask;

import java.util.Map;

/**
 * Passes the fetched page text to parserInfo.
 */
final class NoticeInfoLoadCallback extends LoadingTask {

	final NoticeInfoActivity activity;

	NoticeInfoLoadCallback(NoticeInfoActivity mainActivity, Context context) {
		// The context goes to LoadingTask; activity is kept separately as the target of the
		// result.
		super(context);
		activity = mainActivity;
	}

	@SuppressWarnings("rawtypes")
	@Override
	protected final void onResult(Map map) {
		activity.parserInfo((String) map.get("RESPONSE_CONTENT"));
	}

}
