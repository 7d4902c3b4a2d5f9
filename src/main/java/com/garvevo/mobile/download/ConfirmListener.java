/*
 * Positive-button handler of the confirm dialog. It swaps the confirm dialog for a progress
 * dialog, then starts the download on a new thread, writing the dialog and bar back into the
 * shared DownloadDialog.
 */
package com.garvevo.mobile.download;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;

import com.garvevo.icqmu.activity.R;

final class ConfirmListener implements DialogInterface.OnClickListener {

    final DownloadDialog dialog;

    ConfirmListener(DownloadDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(final DialogInterface dialog, final int which) {
        // 隐藏确认对话框
        dialog.dismiss();

        // 构造下载进度对话框
        AlertDialog.Builder builder = new AlertDialog.Builder(this.dialog.context);
        builder.setTitle("文件下载");
        LayoutInflater inflater = (LayoutInflater) this.dialog.context.getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);
        View progressView = inflater.inflate(R.layout.downloadprogress, null);
        // The bar must be stored before the thread starts, because ProgressHandler sets its
        // progress on every message 1 the worker sends.
        this.dialog.progressBar = (ProgressBar) progressView.findViewById(R.id.downloadprogress);
        builder.setView(progressView);
        // Cancelling only flags the shared state; the worker notices it at the end of its next
        // loop pass.
        builder.setNegativeButton("取消", new CancelDownloadListener(this.dialog));
        this.dialog.progressDialog = builder.create();
        this.dialog.progressDialog.show();

        // The worker runs the DownloadRunnable built with the DownloadDialog, while this UI
        // callback returns at once.
        this.dialog.downloadThread = new Thread(this.dialog.downloadTask);
        this.dialog.downloadThread.start();
    }
}
