/*
 * Closes a history detail popup: each instance holds the PopupWindow it was built with and
 * dismisses only that window when its view is clicked.
 */
package com.garvevo.icqmu.activity;

import android.view.View;
import android.widget.PopupWindow;

final class HistoryPopupDismissListener implements View.OnClickListener {
	final HistoricalRecordsActivity activity;
	private final PopupWindow popupWindow;

	HistoryPopupDismissListener(HistoricalRecordsActivity historicalRecordsActivity, PopupWindow window) {
		this.activity = historicalRecordsActivity;
		this.popupWindow = window;
	}

	public final void onClick(View view) {
		this.popupWindow.dismiss();
	}
}
