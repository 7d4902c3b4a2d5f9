/*
 * Closes JYZDContentActivity from its close button, calling the static resetState first because
 * that state belongs to the class, not the instance.
 */
package com.garvevo.icqmu.activity;

import android.view.View;

final class JYZDContentCloseListener implements View.OnClickListener {

	final JYZDContentActivity activity;

	JYZDContentCloseListener(JYZDContentActivity jyzdContentActivity) {
		activity = jyzdContentActivity;
	}

	@Override
	public final void onClick(View view) {
		JYZDContentActivity.resetState();
		activity.finish();
	}

}
