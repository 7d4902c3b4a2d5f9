/*
 * Opens the detail popup for a tapped history row. The row position is passed to
 * HistoricalRecordsActivity.showDetailPopup, which anchors the popup to the yktid view.
 */
package com.garvevo.icqmu.activity;

import android.view.View;
import android.widget.AdapterView;

final class HistoryItemClickListener implements AdapterView.OnItemClickListener {
	final HistoricalRecordsActivity activity;

	HistoryItemClickListener(HistoricalRecordsActivity activity) {
		this.activity = activity;
	}

	public final void onItemClick(AdapterView parent,
			View view, int position, long id) {
		activity.showDetailPopup(this.activity,
				this.activity.findViewById(R.id.yktid), position);
	}
}
