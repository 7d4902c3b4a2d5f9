/*
 * Checks the server for a newer client version and fetches home-screen images otherwise. On start,
 * it picks one of four version-info URLs and submits it through RequestTask with a
 * VersionResponseHandler, which calls checkUpdate with the returned version string. A version that
 * differs from the installed versionName schedules an immediate alarm that broadcasts "update" to
 * MsgReceiver, which opens DownloadActivity. A matching version instead downloads nine home images
 * into the app's private files directory, skipping any that already exist.
 */
package com.garvevo.icqmu.service;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.IBinder;

import com.garvevo.icqmu.config.AppConfig;
import com.garvevo.icqmu.config.ServerConfig;
import com.garvevo.icqmu.receiver.MsgReceiver;
import com.garvevo.mobile.net.http.android.dispatch.RequestJob;
import com.garvevo.mobile.net.http.android.dispatch.RequestTask;
import com.garvevo.mobile.net.http.android.dispatch.ResponseListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

public class IcqmuService extends Service {

    @Override
    public IBinder onBind(Intent arg0) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public void onDestroy() {
        this.stopSelf();
        super.onDestroy();
    }

    @Override
    public void onStart(Intent intent, int startId) {
        String updateUrl = null;
        // layoutVariant 0 asks for getVersionInfo and any other value asks for
        // getVersionInfoStudent; the intranet flag picks the private-network host or the public
        // one.
        if (AppConfig.layoutVariant == 0) {
            if (ServerConfig.isIntranet()) {
                updateUrl = "http://192.168.163.33:8080/mobile_senate/version/updateversion.api?method=getVersionInfo";
            } else {
                updateUrl = "http://203.0.113.10:8080/mobile_senate/version/updateversion.api?method=getVersionInfo";
            }
        } else {
            if (ServerConfig.isIntranet()) {
                updateUrl = "http://192.168.163.33:8080/mobile_senate/version/updateversion.api?method=getVersionInfoStudent";
            } else {
                updateUrl = "http://203.0.113.10:8080/mobile_senate/version/updateversion.api?method=getVersionInfoStudent";
            }
        }

        // The handler keeps this service so the response can call checkUpdate on it.
        ResponseListener versionResponseHandler = new VersionResponseHandler(this);

        RequestJob job = new RequestJob(updateUrl, versionResponseHandler);
        RequestTask requestTask = new RequestTask();
        requestTask.submit(job);
        super.onStart(intent, startId);
    }

    /**
     * 校验更新
     *
     * @param versionCode
     */

    public final void checkUpdate(String versionCode) {
        // Any string difference counts as an update, not only a higher version: server "1.2"
        // against installed "1.3" also fires the alarm. VersionResponseHandler filters out null
        // before calling this method.
        if (versionCode.compareTo(getVersionName()) != 0) {
            // 创建定时intent
            Intent intent = new Intent(this, MsgReceiver.class);
            // This action has to match the "update" check in MsgReceiver.onReceive, or the
            // receiver ignores the broadcast.
            intent.setAction("update");
            // Request code 0 with no flags means an equal intent yields the same PendingIntent, so
            // repeated checks reuse one token and the alarm replaces the earlier one.
            PendingIntent pending = PendingIntent.getBroadcast(this, 0, intent,
                    0);
            // 开启定时
            AlarmManager alarm = (AlarmManager) this
                    .getSystemService(Context.ALARM_SERVICE);
            // The trigger time is the current time, so the alarm fires at once; RTC_WAKEUP wakes
            // the device if it is asleep.
            alarm.set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis(),
                    pending);

        } else {
            // This branch runs only when the versions are equal. Indexes 0 to 2 each come in base,
            // bigger and small sizes. A file already on disk is never fetched again, even if the
            // server copy changes.
            if (ServerConfig.isIntranet()) {
                downloadImage("image_home_0.jpg", "http://192.168.163.33:8080/campus/image/image_home_0.jpg");
                downloadImage("image_home_0_bigger.jpg", "http://192.168.163.33:8080/campus/image/image_home_0_bigger.jpg");
                downloadImage("image_home_0_small.jpg", "http://192.168.163.33:8080/campus/image/image_home_0_small.jpg");

                downloadImage("image_home_1.jpg", "http://192.168.163.33:8080/campus/image/image_home_1.jpg");
                downloadImage("image_home_1_bigger.jpg", "http://192.168.163.33:8080/campus/image/image_home_1_bigger.jpg");
                downloadImage("image_home_1_small.jpg", "http://192.168.163.33:8080/campus/image/image_home_1_small.jpg");

                downloadImage("image_home_2.jpg", "http://192.168.163.33:8080/campus/image/image_home_2.jpg");
                downloadImage("image_home_2_bigger.jpg", "http://192.168.163.33:8080/campus/image/image_home_2_bigger.jpg");
                downloadImage("image_home_2_small.jpg", "http://192.168.163.33:8080/campus/image/image_home_2_small.jpg");
            } else {
                downloadImage("image_home_0.jpg", "http://203.0.113.10:8080/campus/image/image_home_0.jpg");
                downloadImage("image_home_0_bigger.jpg", "http://203.0.113.10:8080/campus/image/image_home_0_bigger.jpg");
                downloadImage("image_home_0_small.jpg", "http://203.0.113.10:8080/campus/image/image_home_0_small.jpg");

                downloadImage("image_home_1.jpg", "http://203.0.113.10:8080/campus/image/image_home_1.jpg");
                downloadImage("image_home_1_bigger.jpg", "http://203.0.113.10:8080/campus/image/image_home_1_bigger.jpg");
                downloadImage("image_home_1_small.jpg", "http://203.0.113.10:8080/campus/image/image_home_1_small.jpg");

                downloadImage("image_home_2.jpg", "http://203.0.113.10:8080/campus/image/image_home_2.jpg");
                downloadImage("image_home_2_bigger.jpg", "http://203.0.113.10:8080/campus/image/image_home_2_bigger.jpg");
                downloadImage("image_home_2_small.jpg", "http://203.0.113.10:8080/campus/image/image_home_2_small.jpg");
            }
        }
    }

    /**
     * 获得客户端版本
     */
    private String getVersionName() {
        // 获取packagemanager的实例
        PackageManager packageManager = getPackageManager();
        // Flag 0 asks only for basic package info, which includes versionName.
        PackageInfo packInfo = null;
        try {
            packInfo = packageManager.getPackageInfo(getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return packInfo.versionName;
    }

    /**
     * 图片下载
     */
    private void downloadImage(String fileName, String url) {
        // getFilesDir is the directory openFileOutput writes into, so this existence check and the
        // later write refer to the same file.
        File imageFile = new File(getFilesDir().getAbsolutePath() + "/" + fileName);
        if (!imageFile.exists()) {
            URL m;
            try {
                m = new URL(url);
                try {
                    HttpURLConnection con = (HttpURLConnection) m.openConnection();
                    InputStream is = con.getInputStream();
                    // getContentLength returns -1 when the server sends no length; then no bitmap
                    // is decoded and nothing is saved.
                    int file_size = con.getContentLength();
                    Bitmap mBitmap = null;

                    if (file_size > 0) {
                        // The buffer is sized to the exact content length. Each read fills up to
                        // 512 bytes, capped at the space left, and the loop stops when the buffer
                        // is full or the stream ends. For 1300 bytes the reads are 512, 512 and
                        // 276.
                        byte[] data = new byte[file_size];
                        byte[] temp = new byte[512];
                        int readSize = 0;
                        int destPos = 0;
                        while (destPos < data.length
                                && (readSize = is.read(temp, 0, Math.min(temp.length, data.length - destPos))) > 0) {
                            System.arraycopy(temp, 0, data, destPos, readSize);
                            destPos += readSize;
                        }
                        // decodeByteArray returns null for bytes that are not a decodable image,
                        // and the write below is then skipped.
                        mBitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
                    }

                    try {
                        if (mBitmap != null) {
                            FileOutputStream fos = this.openFileOutput(fileName, MODE_PRIVATE);
                            // The decoded bitmap is re-encoded as JPEG at quality 100, not saved
                            // as the raw downloaded bytes.
                            mBitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } catch (IOException ex) {
                    ex.printStackTrace();
                }
            } catch (MalformedURLException e1) {
                e1.printStackTrace();
            }

        }
    }
}
