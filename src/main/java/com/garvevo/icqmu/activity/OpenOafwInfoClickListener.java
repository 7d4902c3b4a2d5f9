/*
 * Click handler that moves from AddPersonActivity to OAFWInfoActivity. It passes the activity's
 * mainId and oldCainId as the extras "mainId" and "cadt_cainID", then finishes AddPersonActivity.
 */
package com.garvevo.icqmu.activity;

import android.content.Intent;
import android.view.View;

final class OpenOafwInfoClickListener implements View.OnClickListener {
	
	final AddPersonActivity activity;
	
	OpenOafwInfoClickListener(AddPersonActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onClick(View v) {
			
		Intent intent = new Intent(activity, OAFWInfoActivity.class);
		intent.putExtra("mainId", activity.mainId);
		intent.putExtra("cadt_cainID", activity.oldCainId);
		activity.startActivity(intent);
		activity.finish();
	}

}
