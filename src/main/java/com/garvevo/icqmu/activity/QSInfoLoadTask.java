/*
 * Passes the raw response body straight to OAQSInfoActivity.loadDetail, which fills the screen; no
 * decryption or parsing happens in this task.
 */
package com.garvevo.icqmu.activity;

import android.content.Context;

import com.garvevo.mobile.net.http.android.ui.LoadingTask;

import java.util.Map;

final class QSInfoLoadTask extends LoadingTask {
	final OAQSInfoActivity activity;
	QSInfoLoadTask(OAQSInfoActivity oaQSInfoActivity,Context context) {
		super(context);
		this.activity=oaQSInfoActivity;
	}

	@Override
	protected void onResult(Map resultMap) {
		String body = (String) resultMap.get("RESPONSE_CONTENT");
		// 数据加载到控件中
		activity.loadDetail(body);
	}

}
