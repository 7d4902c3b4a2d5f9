/*
 * Same steps as OAAddPersonConfirmListener: oaType "1" leads to OAQSActivity, anything else to
 * OABGActivity, and OAAddPersonActivity is finished afterwards.
 */
package com.garvevo.icqmu.activity;

import android.content.Intent;
import android.view.View;

final class OAAddPersonNextClickListener implements View.OnClickListener {

	final OAAddPersonActivity activity;

	OAAddPersonNextClickListener(OAAddPersonActivity activity1) {
		activity = activity1;
	}

	@Override
	public final void onClick(View v) {
		if (activity.oaType.equals("1")) {
			activity.startActivity(new Intent(activity, OAQSActivity.class));
		} else {
			activity.startActivity(new Intent(activity, OABGActivity.class));
		}
		activity.finish();
	}
}
