/*
 * Closes JYSTContentActivity from its close button, calling the static resetState first because
 * that state belongs to the class, not the instance.
 */
package com.garvevo.icqmu.activity;

import android.view.View;

final class JYSTContentCloseListener implements View.OnClickListener {

	final JYSTContentActivity activity;

	JYSTContentCloseListener(JYSTContentActivity mainActivity) {
		activity = mainActivity;
	}

	@Override
	public final void onClick(View view) {
		JYSTContentActivity.resetState();
		activity.finish();
	}

}
