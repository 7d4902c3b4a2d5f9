/*
 * Dismisses the popup it was built with when clicked. Each popup gets its own instance.
 */
package com.garvevo.icqmu.activity;

import android.view.View;
import android.widget.PopupWindow;

final class SelectCoursePopupDismissListener implements View.OnClickListener {
	
	final SelectCourseActivity activity;
	private final PopupWindow popupWindow;

	SelectCoursePopupDismissListener(SelectCourseActivity activity,PopupWindow popupWindow) {
		this.activity = activity;
		this.popupWindow = popupWindow;
	}

	public final void onClick(View v) {
		popupWindow.dismiss();
	}
}
