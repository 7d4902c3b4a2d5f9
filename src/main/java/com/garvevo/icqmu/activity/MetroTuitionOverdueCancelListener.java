/*
 * Dialog button handler that cancels the dialog raising the click, which also runs that dialog's
 * cancel listener if one is set.
 */
package com.garvevo.icqmu.activity;

import android.content.DialogInterface;

final class MetroTuitionOverdueCancelListener implements DialogInterface.OnClickListener {
	MetroTuitionOverdueCancelListener(final MetroTuitionOverdueActivity activity) {
		this.activity=activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
	}

	final MetroTuitionOverdueActivity activity;
}
