/*
 * Builds progress dialogs, toasts and info alerts for one context. The progress dialog is shown at
 * once, while the toast and the alert are returned unshown, so callers must call show() on them.
 */
package com.garvevo.mobile.net.http.android.ui;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.widget.Toast;

/**
 * 对话框辅助类,负责生成各类对像
 * 
 */
public final class DialogHelper {

	private int duration = Toast.LENGTH_SHORT;

	private Context context;

	public DialogHelper(Context context) {
		this.context = context;
	}

	public final ProgressDialog showProgress(String title, String message) {
		// The final true makes the progress indicator indeterminate.
		return ProgressDialog.show(context, title, message, true);
	}

	public final Toast showToast(String text) {
		return Toast.makeText(context, text, duration);
	}

	public final AlertDialog showAlert(String text) {
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setTitle("提示信息").setIcon(android.R.drawable.ic_dialog_info);
		builder.setMessage(text);
		// The confirm button only cancels the alert.
		builder.setPositiveButton("确定", new CancelClickListener(this));
		return builder.create();
	}

}
