/*
 * Dialog button handler for the network-failure dialog; it does nothing when pressed, so the
 * dialog just closes, and it keeps its load callback.
 */
package com.garvevo.icqmu.activity;

import android.content.DialogInterface;

final class OAQSInfoChuErrorDismissListener implements DialogInterface.OnClickListener {
	final OAQSInfoChuLoadCallback parent;

	OAQSInfoChuErrorDismissListener(OAQSInfoChuLoadCallback parent) {
		super();
	    this.parent = parent;
	}

	public final void onClick(DialogInterface paramDialogInterface, int paramInt) {
	}

}
