/*
 * Shows dialog id 0 of the record query screen whenever the watched view is touched, returning
 * false so the view still handles the touch.
 */
package com.garvevo.icqmu.activity;

import android.view.MotionEvent;
import android.view.View;

final class MetroCardFirstDialogListener implements View.OnTouchListener{
	final MetroCardActivity activity;

	MetroCardFirstDialogListener(MetroCardActivity activity) {
		this.activity = activity;
	}

	public final boolean onTouch(View v, MotionEvent event) {
		this.activity.showDialog(0);
		return false;
	}
}
