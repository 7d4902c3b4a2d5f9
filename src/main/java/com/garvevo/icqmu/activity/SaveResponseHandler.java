/*
 * LoadingTask for the Method=82 save request built by SaveOpinionListener; its result handler
 * passes the raw response body to the activity's handleTableList without decoding it.
 */
package com.garvevo.icqmu.activity;

import android.content.Context;

import com.garvevo.mobile.net.http.android.ui.LoadingTask;

import java.util.Map;

final class SaveResponseHandler extends LoadingTask {

	final SaveOpinionListener listener;

	SaveResponseHandler(SaveOpinionListener saveopinionlistener, Context context) {
		super(context);
		listener = saveopinionlistener;
	}

	@Override
	protected final void onResult(Map result) {
		String data = (String) result.get("RESPONSE_CONTENT");
		listener.activity.handleTableList(data);
	}
}
