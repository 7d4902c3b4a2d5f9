/*
 * No-op listener for the OK button of the dialog shown when adding a person fails; AlertDialog
 * closes itself once the button is pressed.
 */
package com.garvevo.icqmu.activity;

import android.content.DialogInterface;

//点击确定对话框为空的响应
final class BgshrAddFailDialogListener implements DialogInterface.OnClickListener {

	final BgshrAddResponseHandler addResponseHandler;
	
	BgshrAddFailDialogListener(BgshrAddResponseHandler addResponseHandler) {
		this.addResponseHandler = addResponseHandler;
	}

	public final void onClick(DialogInterface dialog, int which) {
		// do nothing
	}
}
