/*
 * Takes the text body stored under RESPONSE_CONTENT when the request finishes and hands it to
 * KeYanFeeInfoActivity.onRecordsLoaded.
 */
package com.garvevo.icqmu.activity;

import android.content.Context;

import com.garvevo.mobile.net.http.android.ui.LoadingTask;

import java.util.Map;

final class KeYanFeeInfoLoadTask extends LoadingTask {

	final KeYanFeeInfoActivity activity;

	KeYanFeeInfoLoadTask(KeYanFeeInfoActivity mianActivity, Context context) {
		super(context);
		activity = mianActivity;
	}

	@SuppressWarnings("rawtypes")
	@Override
	protected final void onResult(Map map) {
		String content = (String) map.get("RESPONSE_CONTENT");
		activity.onRecordsLoaded(content);
	}
}
