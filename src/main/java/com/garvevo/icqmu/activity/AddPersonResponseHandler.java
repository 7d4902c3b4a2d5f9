/*
 * Receives the finished response of a loading request and hands its body text, read under the
 * RESPONSE_CONTENT key, to the add-person screen's submitPerson.
 */
package com.garvevo.icqmu.activity;

import android.content.Context;

import com.garvevo.mobile.net.http.android.ui.LoadingTask;

import java.util.Map;

final class AddPersonResponseHandler extends LoadingTask {

	final AddPersonActivity activity;
	AddPersonResponseHandler(AddPersonActivity activity, Context context) {
		super(context);
		this.activity = activity;
	}

	@SuppressWarnings("unchecked")
	@Override
	protected final void onResult(Map responseMap) {
		String responseJson = (String) (responseMap.get("RESPONSE_CONTENT"));
		this.activity.submitPerson(responseJson);
	}
}
