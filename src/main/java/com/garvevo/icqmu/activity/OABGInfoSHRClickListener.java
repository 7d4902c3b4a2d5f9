/*
 * Opens OABGSHRListActivity for the current record, passing mainRecordId as mainId, categoryId as
 * cadt_cainID, pageTitle as cadt_cpdtIDTitle, and "2" under "OA".
 */
package com.garvevo.icqmu.activity;

import android.content.Intent;
import android.view.View;

final class OABGInfoSHRClickListener implements View.OnClickListener {
	final OABGInfoActivity activity;

	OABGInfoSHRClickListener(OABGInfoActivity activity) {
		this.activity = activity;
	}

	public final void onClick(View paramView) {
		Intent intent = new Intent(this.activity, OABGSHRListActivity.class);
		intent.putExtra("mainId", this.activity.mainRecordId);
		intent.putExtra("cadt_cainID", this.activity.categoryId);
		intent.putExtra("cadt_cpdtIDTitle", this.activity.pageTitle);
		intent.putExtra("OA", "2");
		this.activity.startActivity(intent);
	}
}
