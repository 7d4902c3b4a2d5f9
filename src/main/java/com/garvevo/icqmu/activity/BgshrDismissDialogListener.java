/*
 * No-op dialog button listener for Select_BGSHR_Activity; AlertDialog closes the dialog itself
 * when the button is pressed.
 */
package com.garvevo.icqmu.activity;

import android.content.DialogInterface;

//未点击查询对话框消失的响应
final class BgshrDismissDialogListener implements DialogInterface.OnClickListener {

	final Select_BGSHR_Activity activity;
	
	BgshrDismissDialogListener(Select_BGSHR_Activity activity) {
		this.activity = activity;
	}

	public final void onClick(DialogInterface dialog, int which) {
		// do nothing
	}
}
