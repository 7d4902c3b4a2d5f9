/*
 * Worker body for one download. It opens an HTTP connection to the dialog's url, streams the body
 * into localPath in 1 KB chunks and reports progress through the dialog's handler. Message 1
 * updates the bar, 2 marks end of stream and -1 marks failure. The callback runs after the loop,
 * whether it ended by completion or by cancel.
 */
package com.garvevo.mobile.download;

import android.util.Log;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

final class DownloadRunnable implements Runnable {

    final DownloadDialog dialog;

    DownloadRunnable(DownloadDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void run() {
        URL url;
        HttpURLConnection con;
        FileOutputStream fos = null;
        InputStream inputStream = null;
        int length;
        byte[] buffer = new byte[1024];
        int total = 0;
        try {
            Log.i("remoteURL", this.dialog.url);
            url = new URL(this.dialog.url);
            con = (HttpURLConnection) url.openConnection();
            con.setConnectTimeout(5000);
            con.connect();
            int fileLength = con.getContentLength();
            inputStream = con.getInputStream();
            fos = new FileOutputStream(this.dialog.localPath);
            // 读完时发送完成消息；取消时只停止读取
            do {
                length = inputStream.read(buffer);
                // read returns -1 at end of stream, so the clamp keeps the total from dropping by
                // one on the last pass.
                total += Math.max(length, 0);
                // Percentage of the announced length read so far: for example, 51200 of 204800
                // bytes gives 25, and the cast truncates any fraction.
                this.dialog.progress = (int) (((float) total / fileLength) * 100);
                this.dialog.handler.sendEmptyMessage(1);
                // End of stream: a final progress message has already gone out, and completion is
                // sent before leaving the loop.
                if (length <= 0) {
                    this.dialog.handler.sendEmptyMessage(2);
                    break;
                }
                fos.write(buffer, 0, length);
            } while (!this.dialog.cancelled);
            // Also reached after a cancel, because a loop exit on cancelled falls through to here.
            if (this.dialog.callback != null) {
                this.dialog.callback.onResult(this.dialog.params);
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure, from parsing the URL to writing the file, lands here, and -1 makes the
            // handler close the progress dialog with an error toast.
            this.dialog.handler.sendEmptyMessage(-1);
            this.dialog.success = false;
        } finally {
            // Both streams are closed on every path, and each close failure is only logged, so the
            // other stream still gets closed.
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
