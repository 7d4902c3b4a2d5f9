/*
 * Shows a download screen and immediately opens an update dialog. Its APK address depends on two
 * switches: AppConfig.layoutVariant (0 picks one APK name, any other value the student APK) and
 * ServerConfig.isIntranet(), which chooses the serving host.
 */
package com.garvevo.icqmu.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.garvevo.crypto.ActivityStack;
import com.garvevo.icqmu.config.AppConfig;
import com.garvevo.icqmu.config.ServerConfig;
import com.garvevo.update.UpdateChecker;

public class DownloadActivity extends Activity{
	@Override
	public void onCreate(Bundle icicle) {
		super.onCreate(icicle);
		setContentView(R.layout.download);
		ActivityStack.register(this);
		UpdateChecker checker;
		if(AppConfig.layoutVariant==0){
			if(ServerConfig.isIntranet()){
				checker = new UpdateChecker(this, "http://192.168.163.33:8080/icqmu_senate/apk/icqmu.apk");
			}else{
				checker = new UpdateChecker(this, "http://203.0.113.20:8080/icqmu_senate/apk/icqmu.apk");
			}
		}else{
			if(ServerConfig.isIntranet()){
				checker = new UpdateChecker(this, "http://192.168.163.33:8080/icqmu_senate/apk/icqmu_student.apk");
			}else{
				checker = new UpdateChecker(this, "http://203.0.113.20:8080/icqmu_senate/apk/icqmu_student.apk");
			}
		}
		checker.showUpdateDialog();
    }
	@Override
	protected void onDestroy() {
		super.onDestroy();
		ActivityStack.unregister(this);
	}
	/**
	 * Any activity launched through this one finishes it first, so the download screen does not
	 * remain in the back stack.
	 */
	@Override 
	public void startActivity(Intent intent){
		Log.i("longMsg", "关闭当前activity...........");
		this.finish();
		super.startActivity(intent); 
	}
	
}
