/*
 * Negative-button handler for the exit dialog that BackExitDialogClickListener builds; a click
 * only cancels that dialog and nothing else happens.
 */
package com.garvevo.icqmu.activity;

import android.content.DialogInterface;

final class BackExitDialogCancelListener implements android.content.DialogInterface.OnClickListener {

	BackExitDialogCancelListener(BackExitDialogClickListener dialogclicklistener) {
		listener = dialogclicklistener;
	}

	public final void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
	}

	final BackExitDialogClickListener listener;
}
