/*
 * Dialog button handler: a click on whichever button it is attached to cancels that dialog, so any
 * cancel listener set on the dialog also runs.
 */
package com.garvevo.icqmu.activity;

import android.content.DialogInterface;

final class CancelDialogClickListener implements DialogInterface.OnClickListener {
	
	CancelDialogClickListener(CheckinNotesActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// 取消dialog
		dialog.cancel();
		
	}

	final CheckinNotesActivity activity;
}
