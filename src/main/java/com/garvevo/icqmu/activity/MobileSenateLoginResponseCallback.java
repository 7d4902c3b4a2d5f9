/*
 * Loading task for the login request. It keeps the click listener instead of the activity. On a
 * result, it passes the RESPONSE_CONTENT string to handleLoginResponse on the listener's activity.
 */
package com.garvevo.icqmu.activity;

import android.content.Context;

import com.garvevo.mobile.net.http.android.ui.LoadingTask;

import java.util.Map;

final class MobileSenateLoginResponseCallback extends LoadingTask {

	MobileSenateLoginResponseCallback(final MobileSenateLoginClickListener listener,
			final Context context) {
		super(context);
		this.listener=listener;
	}

	@Override
	protected final void onResult(final Map contentMap) {
		String response = (String) contentMap.get("RESPONSE_CONTENT");
		listener.activity.handleLoginResponse(response);
	}

	final MobileSenateLoginClickListener listener;
}
