/*
 * Click listener that dismisses the PopupWindow passed in at construction; the activity reference
 * is stored but the click does not use it.
 */
package com.garvevo.icqmu.activity;

import android.view.View;
import android.widget.PopupWindow;

final class MetroTuitionOverduePopupDismissListener implements View.OnClickListener {
	MetroTuitionOverduePopupDismissListener(final MetroTuitionOverdueActivity activity,
			final PopupWindow window) {
		this.activity=activity;
		this.window = window;
	}

	@Override
	public void onClick(View v) {
		window.dismiss();
	}

	final MetroTuitionOverdueActivity activity;
	
	private final PopupWindow window;
}
