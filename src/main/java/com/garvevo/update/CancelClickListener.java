/*
 * Cancel button of the download progress dialog: sets owner.cancelled, which DownloadTask checks
 * after each chunk it writes, and opens MainActivity.
 */
package com.garvevo.update;

import android.content.DialogInterface;
import android.content.Intent;

import com.garvevo.icqmu.activity.MainActivity;

final class CancelClickListener implements DialogInterface.OnClickListener {
	final UpdateChecker owner;

	CancelClickListener(UpdateChecker checker) {
		super();
		owner = checker;
	}

	@Override
	public final void onClick(DialogInterface dialog, int i) {
		dialog.dismiss();
		owner.cancelled = true;
		Intent intent = new Intent(owner.context, MainActivity.class);
		owner.context.startActivity(intent);
	}
}
