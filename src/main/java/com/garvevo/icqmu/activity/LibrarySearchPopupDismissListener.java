/*
 * Click handler that dismisses the PopupWindow passed in at construction; the activity reference
 * is only stored.
 */
package com.garvevo.icqmu.activity;

import android.view.View;
import android.widget.PopupWindow;

final class LibrarySearchPopupDismissListener implements View.OnClickListener {

	final LibrarySearchActivity activity;
	private final PopupWindow popupWindow;

	LibrarySearchPopupDismissListener(LibrarySearchActivity activity,
			PopupWindow pw) {
		this.activity = activity;
		popupWindow = pw;
	}

	@Override
	public final void onClick(View v) {
		popupWindow.dismiss();
	}
}
