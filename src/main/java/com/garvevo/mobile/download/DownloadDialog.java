/*
 * Holds the state of one download and drives its UI. showConfirmDialog asks the user,
 * ConfirmListener then opens a progress dialog and runs DownloadRunnable on a new thread, and
 * ProgressHandler applies that thread's messages on the thread that built this object. The
 * listeners, the runnable and the handler all share this object's package-private fields. callback
 * and params are optional and take effect only if set before the download starts.
 */
package com.garvevo.mobile.download;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.widget.ProgressBar;

import java.io.File;
import java.util.Map;

public final class DownloadDialog {

    /**
     * url is the download source and localPath the full target file path, both fixed at
     * construction.
     */
    String url, localPath;

    /**
     * 确认下载对话框
     */
    private Dialog confirmDialog;

    /**
     * 下载进度条对话框
     */
    Dialog progressDialog;

    /**
     * 下载进度条
     */
    ProgressBar progressBar;

    /**
     * Used to build both dialogs, to inflate the progress layout and to show the result toasts.
     */
    Context context;

    /**
     * 下载进度
     */
    int progress;

    /**
     * 下载任务线程
     */
    Thread downloadThread;

    /**
     * 下载任务完成后的回调
     */
    ResultCallback callback = null;

    /**
     * 下载任务完成后的回调使用的参数
     */
    Map params = null;

    /**
     * 确认对话框消息
     * 由于要根据文件是否存在提供不同的消息，因而定义此属性
     */
    private String message = "";

    /**
     * 下载是否被取消
     */
    boolean cancelled = false;

    /**
     * Starts true and turns false only on a cancel click or a failed download; nothing here sets
     * it back.
     */
    public boolean success = true;

    /**
     * 下载消息处理器
     * 处理下载进度条的更新
     */
    Handler handler = new ProgressHandler(this);

    /**
     * 下载任务，将在新线程中执行
     */
    Runnable downloadTask = new DownloadRunnable(this);

    /**
     * 构造函数，初始化各属性
     * 注：callback和params为可选参数
     *
     * @param context   用来构造UI元素
     * @param url       从哪里下载文件
     * @param localPath 下载到什么地方
     */
    public DownloadDialog(Context context, String url, String localPath) {
        this.context = context;
        this.url = url;
        this.localPath = localPath;
    }

    /**
     * 显示确认对话框
     */
    public final void showConfirmDialog() {
        // 显示之前检查此文件是否存在，据此设定消息内容
        File checkFile = new File(localPath);
        // Only the prompt text differs: once confirmed, an existing file is overwritten, since
        // FileOutputStream truncates it.
        if (checkFile.exists()) {
            message = "文件已存在，是否覆盖文件?";
        } else {
            message = "是否确定下载该文件?";
        }

        // 构造确认对话框
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("文件下载");
        builder.setMessage(message);
        // Confirming leads to ConfirmListener, which starts the actual download.
        builder.setPositiveButton("下载", new ConfirmListener(this));
        builder.setNegativeButton("以后再说", new LaterListener(this));
        confirmDialog = builder.create();
        confirmDialog.show();
    }

    /**
     * 设置回调方法
     */
    final public void setCallback(ResultCallback callback) {
        this.callback = callback;
    }

    /**
     * 设置回调函数可能用到的参数
     */
    final public void setParams(Map params) {
        this.params = params;
    }
}
