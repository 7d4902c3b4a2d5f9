/*
 * Dialog button handler for the record query screen that cancels its dialog and does nothing more.
 */
package com.garvevo.icqmu.activity;

import android.content.DialogInterface;

final class MetroCardDialogCancelListener implements DialogInterface.OnClickListener{

	final MetroCardActivity activity;
	
	MetroCardDialogCancelListener(MetroCardActivity activity) {
		this.activity = activity;
	}

	public final void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
	}

}
