/*
 * Closes the popup window it was built with when the view it is set on is clicked, leaving the
 * stop list activity open.
 */
package com.garvevo.icqmu.activity;

import android.view.View;
import android.widget.PopupWindow;

final class PopupDismissListener3 implements View.OnClickListener {
	
	final LimousinelistElmentsActivity activity;
	private final PopupWindow popupWindow;

	PopupDismissListener3(LimousinelistElmentsActivity activity, PopupWindow popupWindow) {
		this.activity = activity;
		this.popupWindow = popupWindow;
	}

	public final void onClick(View v) {
		this.popupWindow.dismiss();
	}

}
