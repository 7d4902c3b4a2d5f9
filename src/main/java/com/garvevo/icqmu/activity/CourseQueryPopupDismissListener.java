/*
 * Dismisses the one popup it was built with when the attached view is clicked, so each popup needs
 * its own listener instance.
 */
package com.garvevo.icqmu.activity;

import android.view.View;
import android.widget.PopupWindow;

final class CourseQueryPopupDismissListener implements View.OnClickListener {

	final CourseQueryActivity activity;
	private final PopupWindow popupWindow;

	CourseQueryPopupDismissListener(CourseQueryActivity activity,
			PopupWindow popupWindow) {
		this.activity = activity;
		this.popupWindow = popupWindow;
	}

	@Override
	public final void onClick(View view) {
		this.popupWindow.dismiss();
	}
}
