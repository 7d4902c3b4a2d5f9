/*
 * Click listener that finishes the owning MetroTuitionDetailedActivity, closing that screen and
 * removing it from the back stack.
 */
package com.garvevo.icqmu.activity;

import android.view.View;

final class MetroTuitionDetailedCloseListener implements View.OnClickListener {
	
	MetroTuitionDetailedCloseListener(final MetroTuitionDetailedActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}

	final MetroTuitionDetailedActivity activity;
}
