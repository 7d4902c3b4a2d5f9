/*
 * Ends HistoricalRecordsActivity with finish when the bound view is clicked; it keeps no state
 * besides that activity.
 */
package com.garvevo.icqmu.activity;

import android.view.View;

final class HistoryBackClickListener implements View.OnClickListener {
	final HistoricalRecordsActivity activity;

	HistoryBackClickListener(HistoricalRecordsActivity activity) {
		this.activity = activity;
	}

	public final void onClick(View view) {
		this.activity.finish();
	}
}
