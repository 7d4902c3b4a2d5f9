/*
 * Dialog button handler for the add screen; it does nothing when pressed, so the dialog just
 * closes.
 */
package com.garvevo.icqmu.activity;

import android.content.DialogInterface;

final class OASWAddDismissListener implements DialogInterface.OnClickListener {
	final OASWAddActivity activity;

	OASWAddDismissListener(OASWAddActivity activity) {
		super();
	    this.activity = activity;
	}

	public final void onClick(DialogInterface paramDialogInterface, int paramInt) {
	}
}
