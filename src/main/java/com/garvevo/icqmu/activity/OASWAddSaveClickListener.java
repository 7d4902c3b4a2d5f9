/*
 * Moves from the add screen to the new-info screen for the same record, passing mainId and the old
 * cainId as extras.
 */
package com.garvevo.icqmu.activity;

import android.content.Intent;
import android.view.View;

final class OASWAddSaveClickListener implements View.OnClickListener {
	final OASWAddActivity activity;

	OASWAddSaveClickListener(OASWAddActivity activity) {
		super();
	    this.activity = activity;
	}

	public final void onClick(View paramView) {
		Intent localIntent = new Intent(this.activity, OASW_NewInfoActivity.class);
		localIntent.putExtra("mainId", this.activity.mainId);
		localIntent.putExtra("cadt_cainID", this.activity.oldCainId);
		this.activity.startActivity(localIntent);
		// Finishing after the start drops the add screen from the back stack, so Back does not
		// return to it.
		this.activity.finish();
	}
}
