/*
 * Click handler that dismisses the specific PopupWindow it was built with, so one instance belongs
 * to one popup; which view was clicked does not matter.
 */
package com.garvevo.icqmu.activity;

import android.view.View;
import android.view.View.OnClickListener;
import android.widget.PopupWindow;

final class CardRoomHistoryPopupDismissListener implements OnClickListener {

	final CardRoomHistoryActivity activity;
	private final PopupWindow window;

	CardRoomHistoryPopupDismissListener(CardRoomHistoryActivity activity,PopupWindow window) {
		this.activity=activity;
		this.window=window;
	}

	public final void onClick(View v) {
		window.dismiss();
	}

}
