/*
 * No-op OK listener for the dialog that HqrAddResponseHandler shows when adding a countersigner
 * fails; AlertDialog closes itself.
 */
package com.garvevo.icqmu.activity;

import android.content.DialogInterface;

//点击确定对话框为空的响应
final class HqrAddFailDialogListener implements DialogInterface.OnClickListener {

	final HqrAddResponseHandler responseHandler;
	
	HqrAddFailDialogListener(HqrAddResponseHandler responseHandler) {
		this.responseHandler = responseHandler;
	}

	public final void onClick(DialogInterface dialog, int which) {
		// do nothing
	}
}
