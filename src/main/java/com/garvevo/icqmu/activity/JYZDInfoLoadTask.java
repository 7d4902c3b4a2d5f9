/*
 * Takes the text body stored under RESPONSE_CONTENT when the request finishes and hands it to
 * JYZDInfoActivity.parseContent.
 */
package com.garvevo.icqmu.activity;

import android.content.Context;

import com.garvevo.mobile.net.http.android.ui.LoadingTask;

import java.util.Map;

final class JYZDInfoLoadTask extends LoadingTask {

	final JYZDInfoActivity activity;

	JYZDInfoLoadTask(JYZDInfoActivity mianActivity, Context context) {
		super(context);
		activity = mianActivity;
	}

	@SuppressWarnings("rawtypes")
	@Override
	protected final void onResult(Map map) {
		
			String content = (String) map.get("RESPONSE_CONTENT");
		
			activity.parseContent(content);
		
	}

}
