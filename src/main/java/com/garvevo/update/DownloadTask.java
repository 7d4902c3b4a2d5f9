/*
 * Downloads owner.url into an apk file at the root of external storage, named by
 * AppConfig.layoutVariant, in 8 KB reads. After every read it updates owner.progress and sends
 * message 1 to owner.handler; at end of stream it sends message 2, which starts installation. I/O
 * errors are printed and end the download.
 */
package com.garvevo.update;

import android.os.Environment;

import com.garvevo.icqmu.config.AppConfig;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

final class DownloadTask implements Runnable {
    final UpdateChecker owner;
    
   DownloadTask(UpdateChecker checker) {
        super();
        owner = checker;
    }

    @Override
    public final void run() {
        try {
            HttpURLConnection conn = (HttpURLConnection) new URL(owner.url).openConnection();
            conn.connect();                
            int sumSize = conn.getContentLength();
            
            InputStream is = conn.getInputStream();
            
            File file;
            if(AppConfig.layoutVariant==0){
            	file = new File(Environment.getExternalStorageDirectory(), "/icqmu.apk");
            	}
            else {
            	file = new File(Environment.getExternalStorageDirectory(), "/icqmu_student.apk");
            }
            FileOutputStream fos = new FileOutputStream(file);
            int tempSize = 0;
            byte[] byteArrary = new byte[8 * 1024];
            int totalSize = 0;
            
            do {
            	tempSize = is.read(byteArrary);
            	// Math.max keeps the -1 end-of-stream read from lowering the total; with 40960 of
            	// 81920 bytes read, progress is 50. getContentLength gives -1 for an unknown
            	// length, making progress negative.
            	totalSize += Math.max(tempSize, 0);
            	owner.progress = (int) (((float) totalSize / (float) sumSize) * 100);
            	owner.handler.sendEmptyMessage(1);
            	if (tempSize <= 0) {
            		// 下载完成，通知安装
            		owner.handler.sendEmptyMessage(2);
            		break;
            	}
                fos.write(byteArrary, 0, tempSize);
            } while (!owner.cancelled);
            fos.close();
            is.close();
        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
