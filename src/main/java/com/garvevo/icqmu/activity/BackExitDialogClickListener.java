/*
 * Shows an exit confirmation dialog on IcqmuActivity_back when the bound view is clicked. 取消 is
 * wired to BackExitDialogCancelListener and 确定 to BackExitDialogConfirmListener, and each is given
 * this listener.
 */
package com.garvevo.icqmu.activity;

import android.app.AlertDialog;
import android.view.View;

final class BackExitDialogClickListener implements View.OnClickListener {

	BackExitDialogClickListener(IcqmuActivity_back activityBack) {
		activity = activityBack;
	}

	public final void onClick(View v) {
		// The builder is stored in the activity's dialogBuilder field, and every click replaces it
		// with a new one.
		activity.dialogBuilder = new AlertDialog.Builder(activity);
		activity.dialogBuilder.setTitle("提示").setIcon(android.R.drawable.ic_dialog_info)
				.setMessage("确认退出！")
				.setNegativeButton("取消", new BackExitDialogCancelListener(this))
				.setPositiveButton("确定", new BackExitDialogConfirmListener(this)).create();
		activity.dialogBuilder.show();
	}

	final IcqmuActivity_back activity;
}
