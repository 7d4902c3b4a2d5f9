/*
 * Handles download messages on the thread whose Looper it is bound to, the one that builds
 * UpdateChecker: 1 copies owner.progress into the progress bar, 2 closes the progress dialog and,
 * if the downloaded apk exists, opens it with the package-archive MIME type. Other codes are
 * ignored.
 */
package com.garvevo.update;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;

import com.garvevo.icqmu.config.AppConfig;

import java.io.File;

final class UpdateHandler extends Handler {
    final UpdateChecker owner;
    
    UpdateHandler(UpdateChecker checker) {
        super();
        owner = checker;
    }
    
    @Override
    public final void handleMessage(Message msg) {

        switch (msg.what) {
            case 1:
            	owner.progressBar.setProgress(owner.progress);
            	break;
            case 2:
            	owner.progressDialog.dismiss();
            	File file;
            	// Same file DownloadTask writes: File(dir, "/icqmu.apk") and dir + "/icqmu.apk"
            	// give one path.
            	if(AppConfig.layoutVariant==0){
            		file = new File(Environment.getExternalStorageDirectory() + "/icqmu.apk");
            	}
            	else {
            		file = new File(Environment.getExternalStorageDirectory() + "/icqmu_student.apk");
				}
                if (file.exists()) {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setDataAndType(Uri.parse("file://" + file.toString()), "application/vnd.android.package-archive");
                    owner.context.startActivity(intent);
                }
                break;
            default:
                break;
        }
    }
}
