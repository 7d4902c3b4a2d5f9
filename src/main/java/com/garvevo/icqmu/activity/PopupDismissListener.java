/*
 * Closes the PopupWindow it was built with when its view is clicked; the window is fixed at
 * construction, so each popup needs its own listener.
 */
package com.garvevo.icqmu.activity;

import android.view.View;
import android.widget.PopupWindow;

final class PopupDismissListener implements View.OnClickListener {

	final IcqmuActivity_back activity;
	private final PopupWindow popupWindow;

	PopupDismissListener(IcqmuActivity_back mainActivity, PopupWindow pWindow) {
		activity = mainActivity;
		popupWindow = pWindow;
	}

	@Override
	public final void onClick(View view) {
		popupWindow.dismiss();
	}

}
