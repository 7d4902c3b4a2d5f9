/*
 * No-op OK listener for the empty-search warning raised by BgshrQueryListener; AlertDialog closes
 * the warning on its own.
 */
package com.garvevo.icqmu.activity;

import android.content.DialogInterface;

//点击确定对话框为空的响应
final class BgshrEmptyQueryDialogListener implements DialogInterface.OnClickListener {

	final BgshrQueryListener queryListener;
	
	BgshrEmptyQueryDialogListener(BgshrQueryListener queryListener) {
		this.queryListener= queryListener;
	}

	public final void onClick(DialogInterface dialog, int which) {
		// do nothing
	}
}
