/*
 * Dialog button handler that returns to the OASWActivity list by starting it from the add screen;
 * the add screen itself is not finished here.
 */
package com.garvevo.icqmu.activity;

import android.content.DialogInterface;
import android.content.Intent;

final class OASWAddBackDialogListener implements DialogInterface.OnClickListener {
	final OASWAddActivity activity;

	OASWAddBackDialogListener(OASWAddActivity activity) {
		super();
	    this.activity = activity;
	}

	public final void onClick(DialogInterface paramDialogInterface, int paramInt) {
		Intent localIntent = new Intent(this.activity, OASWActivity.class);
		this.activity.startActivity(localIntent);
	}
}
