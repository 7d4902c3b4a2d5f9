/*
 * Confirm button of the missing-date warning; nothing runs, since AlertDialog closes itself after
 * a button press.
 */
package com.garvevo.icqmu.activity;

import android.content.DialogInterface;

final class MetroCardNoDateOkListener implements
DialogInterface.OnClickListener{
	final MetroCardQueryClickListener listener;

	MetroCardNoDateOkListener(MetroCardQueryClickListener listener) {
		this.listener = listener;
	}

	public final void onClick(DialogInterface dialog, int which) {
	}
}
