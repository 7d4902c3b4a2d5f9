/*
 * Dialog button handler for the route list screen; it cancels its dialog and leaves the activity
 * open.
 */
package com.garvevo.icqmu.activity;

import android.content.DialogInterface;

final class LimousineDialogCancelListener implements
DialogInterface.OnClickListener {
	final LimousineActivity activity;

	LimousineDialogCancelListener(LimousineActivity activity) {
		this.activity = activity;
	}

	public final void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
	}

}
