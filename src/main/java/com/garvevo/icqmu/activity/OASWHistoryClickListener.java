/*
 * Opens the historical records screen from the OASW screen, passing no extras and leaving the
 * current screen open.
 */
package com.garvevo.icqmu.activity;

import android.content.Intent;
import android.view.View;

final class OASWHistoryClickListener implements View.OnClickListener {
	final OASWActivity activity;

	OASWHistoryClickListener(OASWActivity activity) {
		super();
	    this.activity = activity;
	}

	public final void onClick(View paramView) {
		Intent intent = new Intent(this.activity,
				SWHistoricalRecordsActivity.class);
		this.activity.startActivity(intent);
	}
}
