/*
 * Dialog button handler for the submit-failed dialog; it does nothing when pressed, so the dialog
 * just closes.
 */
package com.garvevo.icqmu.activity;

import android.content.DialogInterface;

final class OAQSFailDismissListener implements DialogInterface.OnClickListener {
	final OAQSSubmitCallback parent;

	OAQSFailDismissListener(OAQSSubmitCallback oaqsSubmitCallback) {
		super();
    parent = oaqsSubmitCallback;
	}

	public final void onClick(DialogInterface paramDialogInterface, int paramInt) {
	}

}
