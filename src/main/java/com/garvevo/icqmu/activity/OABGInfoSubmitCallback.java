/*
 * Result step of the approval submit: the RESPONSE_CONTENT string goes to activity.loadTableList.
 */
package com.garvevo.icqmu.activity;

import android.content.Context;

import com.garvevo.mobile.net.http.android.ui.LoadingTask;

import java.util.Map;

final class OABGInfoSubmitCallback extends LoadingTask {
	final OABGInfoActivity activity;
	OABGInfoSubmitCallback(OABGInfoActivity oaBGInfoActivity,Context context) {
		super(context);
		this.activity=oaBGInfoActivity;
	}

	@Override
	protected void onResult(Map resultMap) {
		String body = (String) resultMap.get("RESPONSE_CONTENT");
		activity.loadTableList(body);
	}

}
