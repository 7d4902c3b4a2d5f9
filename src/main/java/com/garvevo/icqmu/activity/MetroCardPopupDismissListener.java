/*
 * Click listener that dismisses the PopupWindow it was created with; the stored activity reference
 * plays no part in the click.
 */
package com.garvevo.icqmu.activity;

import android.view.View;
import android.widget.PopupWindow;

final class MetroCardPopupDismissListener implements View.OnClickListener {
	MetroCardPopupDismissListener(final MetroCardActivity activity,
			final PopupWindow window) {
		this.activity = activity;
		this.window = window;
	}

	@Override
	public void onClick(View v) {
		window.dismiss();
	}

	final MetroCardActivity activity;

	private final PopupWindow window;
}
