/*
 * Download action: the chooser opens in mode 1 to pick a folder, and the folder plus a file name
 * becomes the local target handed to a DownloadDialog.
 */
package com.garvevo.mobile.download;

import android.content.Context;

import java.util.Date;

public final class DownloadAction extends BaseAction {

    public DownloadAction(final Context context, final int layoutId, final RequestParams params) {
        // 1: 选择文件夹
        super(context, layoutId, 1, params);
    }

    @Override
    protected final void onFileSelected(final String file) {
        // 此方法真正执行下载任务，因为file是文件夹路径
        String filename = params.getActionName() == null ? (new Date()).getTime() + "" : params.getActionName();
        // Without an action name, the file is named by the current time in milliseconds, giving
        // the folder path, a slash and that number.
        final String localPath = file + "/" + filename;
        new DownloadDialog(context, params.getUrl(), localPath).showConfirmDialog();
    }
}
