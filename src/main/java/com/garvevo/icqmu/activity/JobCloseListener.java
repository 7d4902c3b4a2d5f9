/*
 * Finishes JobActivity when its close button is clicked, with no other cleanup.
 */
package com.garvevo.icqmu.activity;

import android.view.View;

final class JobCloseListener implements View.OnClickListener {

	final JobActivity activity;

	JobCloseListener(JobActivity mainActivity) {
		activity = mainActivity;
	}

	@Override
	public final void onClick(View view) {
		activity.finish();
	}

}
