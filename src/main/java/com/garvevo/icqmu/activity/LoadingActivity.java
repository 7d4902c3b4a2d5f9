/*
 * Shows a loading animation and, 2400 ms later, posts a VersionCheckTask built with this activity.
 * checkVersion compares a caller-supplied version string with the installed version name. On a
 * mismatch it starts DownloadActivity. Otherwise it pre-fetches nine home-screen images into
 * app-private storage, then opens MainActivity and finishes itself. The activity registers with
 * ActivityStack in onCreate and unregisters in onDestroy.
 */
package com.garvevo.icqmu.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;

import com.garvevo.crypto.ActivityStack;
import com.garvevo.icqmu.config.ServerConfig;
import com.garvevo.icqum.view.LoadingView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

public class LoadingActivity extends Activity {
	/**
	 * Looked up in onCreate after setContentView, because findViewById needs the inflated loading
	 * layout.
	 */
	LoadingView loadingView;
	
	/**
	 * Reads this package's info from PackageManager with no extra flags and returns its
	 * versionName; a lookup failure is only printed.
	 */
	private  String getVersionName() {
    	PackageManager packageManager = getPackageManager();
    	PackageInfo packInfo = null;
		try {
			packInfo = packageManager.getPackageInfo(getPackageName(),0);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
        return packInfo.versionName;
    }
	
	/**
	 * Fetches one image synchronously on the calling thread and saves it under fileName in
	 * getFilesDir(), the same directory openFileOutput writes to. An existing file makes the call
	 * a no-op, so each name is downloaded once until it is deleted. The body is read only when the
	 * server reports a Content-Length; for -1 nothing is decoded or saved. The bytes are decoded
	 * into a Bitmap and re-encoded as JPEG at quality 100, so the stored file is a re-compressed
	 * copy, not the original bytes.
	 */
	private void downloadImage(String fileName, String urlPath){
		File file = new File(getFilesDir().getAbsolutePath() + "/" + fileName);
		Bitmap bitmap = null;
		if(!file.exists()){
			 try {
				URL url = new URL(urlPath);
				try {
					HttpURLConnection conn = (HttpURLConnection)url.openConnection();
					byte[] data = null;
					InputStream inputStream = conn.getInputStream();
					int length = conn.getContentLength();
					if(length != -1){
						ByteArrayOutputStream buffer = new ByteArrayOutputStream();
						byte[] temp = new byte[512];
						int readLen = 0;
						int destPos = 0;
						// Each read asks for at most min(512, bytes left), so the loop never reads
						// past the declared length, and it stops early if read returns 0 or -1.
						// For length 1300 the reads are 512, 512 and 276.
						while(destPos < length
								&& (readLen = inputStream.read(temp, 0, Math.min(temp.length, length - destPos))) > 0){
							buffer.write(temp, 0, readLen);
							destPos += readLen;
						}
						data = buffer.toByteArray();
						// decodeByteArray returns null for bytes that are not a decodable image;
						// the save step below is then skipped.
						bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
					}
					//save downloading picture
					if(bitmap != null) try {
						FileOutputStream out = openFileOutput(fileName, Activity.MODE_PRIVATE);
						bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
					} catch (Exception e) {
						e.printStackTrace();
					}
					
				} catch (IOException e) {
					e.printStackTrace();
				}
			} catch (MalformedURLException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * compareTo is used only for equality here, so any difference, newer or older, starts
	 * DownloadActivity; for example "1.10" against an installed "1.2" counts as a mismatch. In
	 * that branch this activity is not finished and no images are fetched.
	 */
	public final void checkVersion(String version){
		if(version.compareTo(getVersionName()) != 0){
			Intent newIntent = new Intent(LoadingActivity.this, DownloadActivity.class);
			newIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);  
			startActivity(newIntent);
		}else {
			// ServerConfig.useIntranet() chooses only the host. Both branches fetch the same nine
			// file names: three images in a normal, bigger and small size each.
			if(ServerConfig.useIntranet()){
				//start downloading picture to mobile cache
				downloadImage("image_home_0.jpg", "http://192.168.163.33:8080/campus/image/image_home_0.jpg");
				downloadImage("image_home_0_bigger.jpg", "http://192.168.163.33:8080/campus/image/image_home_0_bigger.jpg");
				downloadImage("image_home_0_small.jpg", "http://192.168.163.33:8080/campus/image/image_home_0_small.jpg");
				
				downloadImage("image_home_1.jpg", "http://192.168.163.33:8080/campus/image/image_home_1.jpg");
				downloadImage("image_home_1_bigger.jpg", "http://192.168.163.33:8080/campus/image/image_home_1_bigger.jpg");
				downloadImage("image_home_1_small.jpg", "http://192.168.163.33:8080/campus/image/image_home_1_small.jpg");
				
				downloadImage("image_home_2.jpg", "http://192.168.163.33:8080/campus/image/image_home_2.jpg");
				downloadImage("image_home_2_bigger.jpg", "http://192.168.163.33:8080/campus/image/image_home_2_bigger.jpg");
				downloadImage("image_home_2_small.jpg", "http://192.168.163.33:8080/campus/image/image_home_2_small.jpg");
			}else{
				//start downloading picture to mobile cache
				downloadImage("image_home_0.jpg", "http://203.0.113.20:8080/campus/image/image_home_0.jpg");
				downloadImage("image_home_0_bigger.jpg", "http://203.0.113.20:8080/campus/image/image_home_0_bigger.jpg");
				downloadImage("image_home_0_small.jpg", "http://203.0.113.20:8080/campus/image/image_home_0_small.jpg");
				
				downloadImage("image_home_1.jpg", "http://203.0.113.20:8080/campus/image/image_home_1.jpg");
				downloadImage("image_home_1_bigger.jpg", "http://203.0.113.20:8080/campus/image/image_home_1_bigger.jpg");
				downloadImage("image_home_1_small.jpg", "http://203.0.113.20:8080/campus/image/image_home_1_small.jpg");
				
				downloadImage("image_home_2.jpg", "http://203.0.113.20:8080/campus/image/image_home_2.jpg");
				downloadImage("image_home_2_bigger.jpg", "http://203.0.113.20:8080/campus/image/image_home_2_bigger.jpg");
				downloadImage("image_home_2_small.jpg", "http://203.0.113.20:8080/campus/image/image_home_2_small.jpg");
			}
			//start main activity
			Intent mainIntent = new Intent(LoadingActivity.this, MainActivity.class);
			// Reached only after all nine downloadImage calls have returned, since they block.
			// finish() removes the loading screen so Back from the main screen does not return to
			// it.
			startActivity(mainIntent);
			LoadingActivity.this.finish();
		}
	}
		
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.loading);
		
		// Paired with unregister in onDestroy so ActivityStack only holds live activities.
		ActivityStack.register(this);		
		
		loadingView = (LoadingView)findViewById(R.id.loadview);
		loadingView.startAnimation();
		
        Handler x = new Handler();
        // new Handler() binds to the looper of the thread running onCreate, so the task runs on
        // the main thread after 2400 ms while the animation plays.
        x.postDelayed(new VersionCheckTask(this), 2400);
        
	}

	@Override
	protected void onDestroy(){
		super.onDestroy();
		ActivityStack.unregister(this);
	}
}
