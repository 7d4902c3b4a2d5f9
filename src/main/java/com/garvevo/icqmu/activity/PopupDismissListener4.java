/*
 * Closes the popup window it was built with when its view is clicked. The popup is fixed at
 * construction, so each popup needs its own listener.
 */
package com.garvevo.icqmu.activity;

import android.view.View;
import android.widget.PopupWindow;

final class PopupDismissListener4 implements View.OnClickListener {
	final ScoreQueryActivity activity;
	
	private final PopupWindow popupWindow;
	
	PopupDismissListener4(ScoreQueryActivity activity, PopupWindow popupWindow) {
		this.activity = activity;
		this.popupWindow = popupWindow;
	}
	
	public final void onClick(View arg0) {
		popupWindow.dismiss();
	}
}
