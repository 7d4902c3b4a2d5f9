/*
 * Dismisses the contact popup it was built with when the attached view is clicked; each popup
 * needs its own instance.
 */
package com.garvevo.icqmu.activity;

import android.view.View;
import android.widget.PopupWindow;

final class DianhuaPopupDismissListener implements View.OnClickListener {

	final DianhuaActivity activity;
	private final PopupWindow popupWindow;

	DianhuaPopupDismissListener(DianhuaActivity activity,
			PopupWindow popupWindow) {
		this.activity = activity;
		this.popupWindow = popupWindow;
	}

	@Override
	public final void onClick(View view) {
		this.popupWindow.dismiss();
	}
}
