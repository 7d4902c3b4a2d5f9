/*
 * Click handler bound to a single PopupWindow at construction; any click on the view it is
 * attached to dismisses that popup.
 */
package com.garvevo.icqmu.activity;

import android.view.View;
import android.view.View.OnClickListener;
import android.widget.PopupWindow;

final class WagesPopupDismissListener implements OnClickListener {
	
	final WagesActivity activity;
	private final PopupWindow window;
	
	WagesPopupDismissListener(WagesActivity activity,PopupWindow window) {
		this.activity=activity;
		this.window=window;
	}

	public final void onClick(View v) {
		window.dismiss();
	}

}
