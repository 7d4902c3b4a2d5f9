/*
 * Click listener that finishes the owning MetroTuitionOverdueActivity, closing that screen and
 * removing it from the back stack.
 */
package com.garvevo.icqmu.activity;

import android.view.View;

final class MetroTuitionOverdueCloseListener implements View.OnClickListener {
	MetroTuitionOverdueCloseListener(final MetroTuitionOverdueActivity activity) {
		this.activity=activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}

	final MetroTuitionOverdueActivity activity;
}
