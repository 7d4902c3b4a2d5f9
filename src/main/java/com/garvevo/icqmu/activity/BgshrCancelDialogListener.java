/*
 * No-op dialog button listener that holds a Select_BGSHR_Activity; pressing the button only lets
 * AlertDialog close itself.
 */
package com.garvevo.icqmu.activity;

import android.content.DialogInterface;

//取消选择
final class BgshrCancelDialogListener implements DialogInterface.OnClickListener {

	final Select_BGSHR_Activity activity;

	BgshrCancelDialogListener(Select_BGSHR_Activity activity) {
		this.activity = activity;
	}

	public final void onClick(DialogInterface dialog, int which) {
		// do nothing
	}
}
