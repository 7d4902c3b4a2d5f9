/*
 * Download button of the update prompt: swaps the prompt for a progress dialog with a Cancel
 * button and starts the download thread.
 */
package com.garvevo.update;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;

import com.garvevo.icqmu.activity.R;

final class DownloadClickListener implements DialogInterface.OnClickListener {
	final UpdateChecker owner;

	DownloadClickListener(final UpdateChecker checker) {
		super();
		owner = checker;
	}

	@Override
	public final void onClick(DialogInterface dialog, int i) {
		dialog.dismiss();
		AlertDialog.Builder builder = new AlertDialog.Builder(owner.context);
		builder.setTitle("软件版本更新");
		LayoutInflater layoutInflater = (LayoutInflater) owner.context
				.getSystemService(owner.context.LAYOUT_INFLATER_SERVICE);
		View view = layoutInflater.inflate(R.layout.downloadprogress, null);
		// The bar and dialog are stored on the owner before the thread starts, because
		// UpdateHandler uses them for progress and completion messages.
		owner.progressBar = (ProgressBar) view
				.findViewById(R.id.downloadprogress);
		builder.setView(view);
		builder.setNegativeButton("取消", new CancelClickListener(owner));
		owner.progressDialog = builder.create();
		owner.progressDialog.show();
		// Each click creates and starts a new thread on the same runnable.
		owner.downloadThread = new Thread(owner.downloadRunnable);
		owner.downloadThread.start();
	}
}
