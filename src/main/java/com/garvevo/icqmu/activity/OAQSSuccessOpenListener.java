/*
 * When the success dialog is confirmed, opens OAQSActivity from the activity, reached through the
 * submit callback and the listener that owns it.
 */
package com.garvevo.icqmu.activity;

import android.content.DialogInterface;
import android.content.Intent;

final class OAQSSuccessOpenListener implements DialogInterface.OnClickListener {
	final OAQSSubmitCallback parent;

	OAQSSuccessOpenListener(OAQSSubmitCallback oaqsSubmitCallback) {
		super();
	    parent = oaqsSubmitCallback;
	}

	public final void onClick(DialogInterface paramDialogInterface, int paramInt) {
		Intent intent = new Intent(parent.owner.activity,
				OAQSActivity.class);
		parent.owner.activity.startActivity(intent);
	}

}
