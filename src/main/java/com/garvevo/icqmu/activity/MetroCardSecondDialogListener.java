/*
 * Shows dialog id 1 of the record query screen on touch and returns false, so the view still
 * receives the touch event.
 */
package com.garvevo.icqmu.activity;

import android.view.MotionEvent;
import android.view.View;

final class MetroCardSecondDialogListener implements View.OnTouchListener {
	final MetroCardActivity activity;

	MetroCardSecondDialogListener(MetroCardActivity activity) {
		this.activity = activity;
	}

	public final boolean onTouch(View v, MotionEvent event) {
		this.activity.showDialog(1);
		return false;
	}
}
