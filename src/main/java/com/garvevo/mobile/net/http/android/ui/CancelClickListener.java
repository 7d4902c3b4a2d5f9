/*
 * A button handler that cancels whichever dialog delivered the click, whatever button index it
 * receives.
 */
package com.garvevo.mobile.net.http.android.ui;

import android.content.DialogInterface;

/**
 * 对话框按钮监听,点击后取消对话框
 * 
 */
final class CancelClickListener implements DialogInterface.OnClickListener {

	final DialogHelper dialogHelper;

	CancelClickListener(DialogHelper dialogHelper) {
		this.dialogHelper = dialogHelper;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
	}
}
