/*
 * Finishes the record query screen when the view it is set on is clicked.
 */
package com.garvevo.icqmu.activity;

import android.view.View;

final class MetroCardCloseListener implements View.OnClickListener {
	final MetroCardActivity activity;

	MetroCardCloseListener(MetroCardActivity activity) {
		this.activity = activity;
	}

	public final void onClick(View v) {
		activity.finish();

	}
}
