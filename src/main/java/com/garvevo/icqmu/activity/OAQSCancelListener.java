/*
 * Dialog button handler that does nothing when pressed, so the dialog just closes; it keeps the
 * submit listener that created it.
 */
package com.garvevo.icqmu.activity;

import android.content.DialogInterface;

final class OAQSCancelListener implements DialogInterface.OnClickListener {
	final QSInfoSubmitListener owner;

	OAQSCancelListener(QSInfoSubmitListener qsinfoSubmitListener) {
		super();
	    owner = qsinfoSubmitListener;
	}

	public final void onClick(DialogInterface paramDialogInterface, int paramInt) {
	}
}
