/*
 * Opens OABGSHRListActivity for this info item and leaves the current screen open. It passes
 * mainId, flowData and lcTitle as extras, with "OA" set to "1".
 */
package com.garvevo.icqmu.activity;

import android.content.Intent;
import android.view.View;

final class OAQSInfoOpenBgListener implements View.OnClickListener {
	final OAQSInfoActivity activity;

	OAQSInfoOpenBgListener(OAQSInfoActivity activity) {
		super();
	  this.activity = activity;
	}

	public final void onClick(View paramView) {
		Intent intent = new Intent(this.activity, OABGSHRListActivity.class);
		intent.putExtra("mainId", this.activity.mainId);
		intent.putExtra("cadt_cainID", this.activity.flowData);
		intent.putExtra("cadt_cpdtIDTitle", this.activity.lcTitle);
		intent.putExtra("OA", "1");
		this.activity.startActivity(intent);
	}
}
