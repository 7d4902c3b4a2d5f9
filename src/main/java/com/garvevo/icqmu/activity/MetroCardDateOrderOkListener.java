/*
 * Confirm button of the date order warning; the empty handler relies on AlertDialog closing itself
 * after any button press.
 */
package com.garvevo.icqmu.activity;

import android.content.DialogInterface;

final class MetroCardDateOrderOkListener implements
DialogInterface.OnClickListener{
	final MetroCardQueryClickListener listener;

	MetroCardDateOrderOkListener(MetroCardQueryClickListener listener) {
		this.listener = listener;
	}

	public final void onClick(DialogInterface dialog, int which) {
	}
}
