package com.garvevo.icqmu.activity;

import android.content.DialogInterface;

import com.garvevo.crypto.ActivityStack;

/**
 * Confirming exits the app: every registered activity is finished and the process is killed.
 */
final class BackExitDialogConfirmListener implements android.content.DialogInterface.OnClickListener {

	BackExitDialogConfirmListener(BackExitDialogClickListener dialogclicklistener) {
		listener = dialogclicklistener;
	}

	/**
	 * The which argument is ignored, so any button carrying this listener exits the app.
	 */
	public final void onClick(DialogInterface dialog, int which) {
		ActivityStack.finishAllAndKill();
	}

	final BackExitDialogClickListener listener;
}
