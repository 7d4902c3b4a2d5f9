/*
 * Confirm button of an OAAddPersonActivity dialog: oaType "1" opens OAQSActivity, any other value
 * opens OABGActivity, then the add-person screen is finished so Back doesn't return to it.
 */
package com.garvevo.icqmu.activity;

import android.content.DialogInterface;
import android.content.Intent;

final class OAAddPersonConfirmListener implements DialogInterface.OnClickListener {

	final OAAddPersonActivity activity;

	OAAddPersonConfirmListener(OAAddPersonActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface arg0, int arg1) {
		if (activity.oaType.equals("1")) {
			activity.startActivity(new Intent(activity, OAQSActivity.class));
		} else {
			activity.startActivity(new Intent(activity, OABGActivity.class));
		}
		activity.finish();
	}
}
