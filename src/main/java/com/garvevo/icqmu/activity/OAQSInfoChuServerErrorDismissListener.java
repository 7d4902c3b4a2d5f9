/*
 * Dialog button handler for the server-error dialog; it does nothing when pressed, so the dialog
 * just closes, and it keeps its load callback.
 */
package com.garvevo.icqmu.activity;

import android.content.DialogInterface;

final class OAQSInfoChuServerErrorDismissListener implements DialogInterface.OnClickListener {
	final OAQSInfoChuLoadCallback parent;

	OAQSInfoChuServerErrorDismissListener(OAQSInfoChuLoadCallback parent) {
		super();
	    this.parent = parent;
	}

	public final void onClick(DialogInterface paramDialogInterface, int paramInt) {
	}
}
