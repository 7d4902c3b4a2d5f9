/*
 * Dialog button handler for the stop list screen that cancels the dialog it belongs to and does
 * nothing else.
 */
package com.garvevo.icqmu.activity;

import android.content.DialogInterface;

final class ElementsDialogCancelListener implements
DialogInterface.OnClickListener {
	final LimousinelistElmentsActivity activity;

	ElementsDialogCancelListener(LimousinelistElmentsActivity activity) {
		this.activity = activity;
	}

	public final void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
	}

}
