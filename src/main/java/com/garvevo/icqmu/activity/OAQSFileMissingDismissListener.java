/*
 * Dialog button handler for the file-missing dialog; it does nothing when pressed, so the dialog
 * just closes, and it keeps the download listener.
 */
package com.garvevo.icqmu.activity;

import android.content.DialogInterface;

final class OAQSFileMissingDismissListener implements DialogInterface.OnClickListener {
	final  OAQSInfoDownloadClickListener parent;

	OAQSFileMissingDismissListener(OAQSInfoDownloadClickListener oaqsInfoDownloadClickListener) {
		super();
        parent = oaqsInfoDownloadClickListener;
	}

	public final void onClick(DialogInterface paramDialogInterface, int paramInt) {
	}
}
