/*
 * Applies the download thread's messages to the UI. Code 1 copies dialog.progress into the bar, 2
 * and -1 close the progress dialog with a completion or error toast, and other codes are ignored.
 */
package com.garvevo.mobile.download;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

final class ProgressHandler extends Handler {

    final DownloadDialog dialog;

    ProgressHandler(DownloadDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                // 更新下载进度
                dialog.progressBar.setProgress(dialog.progress);
                break;
            case 2:
                dialog.progressDialog.dismiss();
                Toast.makeText(dialog.context, "下载完成", Toast.LENGTH_SHORT).show();
                break;
            case -1:
                dialog.progressDialog.dismiss();
                Toast.makeText(dialog.context, "无法找到链接地址", Toast.LENGTH_SHORT).show();
                break;
        }
    }
}
