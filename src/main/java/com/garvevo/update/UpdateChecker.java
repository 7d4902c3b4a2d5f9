package com.garvevo.update;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.widget.ProgressBar;

/***
 * 检测系统是否有最新的版本
 */
public final class UpdateChecker{
	/** The URL from which the new version is downloaded. */
	String url;
	/**
	 * These fields are package-private so the listeners, DownloadTask and UpdateHandler can share
	 * them.
	 */
	Context context;
	Runnable downloadRunnable;
	ProgressBar progressBar;
	Dialog progressDialog;

	private Dialog dialog;
	private String updateMessage = "检测到最新版本，请及时更新！";
	int progress;

	/**
	 * The Handler which deals with the Messages sent from the working thread:
	 * updates the progress bar and starts the installation when the download
	 * has finished.
	 */
	Handler handler;

	/**
	 * Whether the download has been cancelled by user.
	 */
	boolean cancelled;

	/** The Thread to download the file from URL. */
	Thread downloadThread;

	public UpdateChecker(Context ctx, String url) {
		cancelled = false;
		// A Handler made with no Looper binds to the current thread's Looper, so this must be
		// built on the UI thread.
		handler = new UpdateHandler(this);
		downloadRunnable = new DownloadTask(this);
		this.context = ctx;
		this.url = url;
	}

	/**
	 * Only shows the dialog; the download starts when the user presses 下载.
	 */
	public final void showUpdateDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setTitle("软件版本更新");
		builder.setMessage(updateMessage);
		builder.setPositiveButton("下载", new DownloadClickListener(this));
		builder.setNegativeButton("以后再说", new SkipClickListener(this));
		dialog = builder.create();
		dialog.show();
		return;
	}

}
