/*
 * Hands the text of a finished request to the activity behind an AddPersonClickListener, which
 * receives it through submitPerson.
 */
package com.garvevo.icqmu.activity;

import android.content.Context;

import java.util.Map;

import com.garvevo.mobile.net.http.android.ui.LoadingTask;

final class DetailCallback extends LoadingTask {

	final AddPersonClickListener owner;

	DetailCallback(AddPersonClickListener owner, Context context) {
		super(context);
		this.owner = owner;
	}

	@Override
	protected final void onResult(Map result) {
		// The body is passed on as is, even when null.
		String content = (String) result.get("RESPONSE_CONTENT");
		owner.activity.submitPerson(content);
	}
}
