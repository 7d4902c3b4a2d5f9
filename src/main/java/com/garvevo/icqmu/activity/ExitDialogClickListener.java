/*
 * On a click, builds an exit confirmation dialog on IcqmuActivity, stores the builder in the
 * activity's dialogBuilder field and shows it.
 */
package com.garvevo.icqmu.activity;

import android.app.AlertDialog;
import android.view.View;

final class ExitDialogClickListener implements View.OnClickListener
{

	ExitDialogClickListener(IcqmuActivity icqmuActivity)
	{
		activity = icqmuActivity;
	}

	public final void onClick(View v)
	{
		activity.dialogBuilder = new AlertDialog.Builder(activity);
		// The negative button goes to ExitDialogCancelListener and the positive one to
		// ExitDialogConfirmListener, each constructed with this listener.
		activity.dialogBuilder.setTitle("提示").setIcon(0x1080027).setMessage("\u786E\u8BA4\u9000\u51FA\uFF01").setNegativeButton("\u53D6\u6D88", new ExitDialogCancelListener(this)).setPositiveButton("\u786E\u5B9A", new ExitDialogConfirmListener(this)).create();
		activity.dialogBuilder.show();
	}

	final IcqmuActivity activity;
}
