/*
 * Result step of the add-person submit: RESPONSE_CONTENT is cast to String and passed to
 * activity.submitResult.
 */
package com.garvevo.icqmu.activity;

import android.content.Context;

import com.garvevo.mobile.net.http.android.ui.LoadingTask;

import java.util.Map;

final class OAAddPersonSubmitCallback extends LoadingTask {

	final OAAddPersonActivity activity;

	OAAddPersonSubmitCallback(OAAddPersonActivity activity, Context context) {
		super(context);
		this.activity = activity;
	}

	@Override
	protected final void onResult(Map map) {
		activity.submitResult((String) map.get("RESPONSE_CONTENT"));
	}
}
