/*
 * Click handler that dismisses the PopupWindow passed in at construction; it does nothing else
 * with the view it is attached to.
 */
package com.garvevo.icqmu.activity;

import android.view.View;
import android.widget.PopupWindow;

final class LibraryHistoryPopupDismissListener implements View.OnClickListener {

	final LibraryHistoryActivity activity;
	private final PopupWindow popupWindow;

	LibraryHistoryPopupDismissListener(LibraryHistoryActivity activity,
			PopupWindow pw) {
		this.activity = activity;
		popupWindow = pw;
	}

	@Override
	public final void onClick(View v) {
		popupWindow.dismiss();
	}
}
