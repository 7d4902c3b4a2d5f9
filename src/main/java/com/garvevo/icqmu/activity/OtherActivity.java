/*
 * Shows four grids of icon-and-label tiles, each built from a pair of parallel icon and name
 * arrays and bound through a SimpleAdapter to the shared indexmenu item layout. Each grid gets its
 * own item click listener. The activity also offers two helpers. downloadFile prepares an "update"
 * folder on external storage and shows a DownloadDialog's confirmation for a URL. installApk hands
 * a file to the system package installer. The activity registers with ActivityStack in onCreate
 * and unregisters in onDestroy.
 */
package com.garvevo.icqmu.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.widget.GridView;
import android.widget.SimpleAdapter;

import com.garvevo.crypto.ActivityStack;
import com.garvevo.mobile.download.DownloadDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class OtherActivity extends Activity {
	private GridView firstGrid = null;
	private GridView secondGrid = null;
	private GridView thirdGrid = null;
	private GridView fourthGrid = null;
	
	/**
	 * Each icon array is parallel to the names array that follows it. onCreate loops over the icon
	 * array's length and reads the name at the same index, so a names array shorter than its icons
	 * array throws ArrayIndexOutOfBoundsException.
	 */
	private int[] fileIcons = {
			R.drawable.word,
			R.drawable.wps,
			R.drawable.pdf,
			R.drawable.zip,
	};
	private String[] fileNames = {
			"Word",
			"WPS",
			"PDF",
			"ZIP",
	};
	
	private int[] videoIcons = {
			R.drawable.baofeng,
			R.drawable.kuaibo,
			R.drawable.pps,
	};
	private String[] videoNames = {
			"暴风影音",
			"快播",
			"PPS影音",
	};
	
	private int[] portalIcons = {
			R.drawable.sinaweibo,
			R.drawable.tongcheng,
	};
	private String[] portalNames = {
			"新浪微博",
			"58同城",
	};
	
	private int[] calendarIcons = {
			R.drawable.wannianli,
	};
	private String[] calendarNames = {
			"万年历",
	};

	/**
	 * Builds an ACTION_VIEW intent that carries the package-archive MIME type, so the system
	 * routes the file to an installer. NEW_TASK lets the installer start in its own task.
	 */
	public final void installApk(File file) {
		Log.e("OpenFile", file.getName());
		Intent i = new Intent();
		i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		i.setAction(android.content.Intent.ACTION_VIEW);
		i.setDataAndType(
				Uri.fromFile(file),
				"application/vnd.android.package-archive");
		this.startActivity(i);
	}

	/**
	 * Holds only the most recent dialog; each downloadFile call replaces it.
	 */
	DownloadDialog downloader;
	public final void downloadFile(String downloadUrl, String fileName) {

		// mkdir creates just this one folder level under the external storage root.
		File file = new File(Environment.getExternalStorageDirectory(), "update");
		if (!file.exists()) {
			file.mkdir();
		}

		// For example, fileName "a.apk" becomes "<external root>/update/a.apk".
		String localPath = file.getPath() + "/" + fileName;

		downloader = new DownloadDialog(this, downloadUrl, localPath);
		downloader.setCallback(new DownloadCallback(this));
		
		// The same localPath also goes into the dialog's params map under the key "localPath".
		Map<String, Object> m = new HashMap<String, Object>();
		m.put("localPath", localPath);

		downloader.setParams(m);
		downloader.showConfirmDialog();


	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.other);
		
		// Paired with the unregister call in onDestroy, so the stack holds this activity only
		// while it exists.
		ActivityStack.register(this);
		firstGrid = (GridView)findViewById(R.id.GridView1);
		secondGrid = (GridView)findViewById(R.id.GridView2);
		thirdGrid = (GridView)findViewById(R.id.GridView3);
		fourthGrid = (GridView)findViewById(R.id.GridView4);
		
		ArrayList<HashMap<String, Object>> firstData = new ArrayList<HashMap<String, Object>>();
		ArrayList<HashMap<String, Object>> secondData = new ArrayList<HashMap<String, Object>>();
		ArrayList<HashMap<String, Object>> thirdData = new ArrayList<HashMap<String, Object>>();
		ArrayList<HashMap<String, Object>> fourthData = new ArrayList<HashMap<String, Object>>();
		
		// Each grid uses keys with its own numeric suffix. These keys must match the from-array of
		// that grid's adapter, or the tile views stay unbound.
		for (int i = 0; i < fileIcons.length; i++) {
			HashMap<String, Object> map = new HashMap<String, Object>();
			map.put("IndexItemImage1", fileIcons[i]);
			map.put("IndexItemText1", fileNames[i]);
			firstData.add(map);
		}
		for (int i = 0; i < videoIcons.length; i++) {
			HashMap<String, Object> map = new HashMap<String, Object>();
			map.put("IndexItemImage2", videoIcons[i]);
			map.put("IndexItemText2", videoNames[i]);
			secondData.add(map);
		}
		for (int i = 0; i < portalIcons.length; i++) {
			HashMap<String, Object> map = new HashMap<String, Object>();
			map.put("IndexItemImage3", portalIcons[i]);
			map.put("IndexItemText3", portalNames[i]);
			thirdData.add(map);
		}
		for (int i = 0; i < calendarIcons.length; i++) {
			HashMap<String, Object> map = new HashMap<String, Object>();
			map.put("IndexItemImage4", calendarIcons[i]);
			map.put("IndexItemText4", calendarNames[i]);
			fourthData.add(map);
		}
		
		// Maps the image key to IndexItemImage and the text key to IndexItemText. SimpleAdapter
		// treats the Integer drawable id as an image resource.
		SimpleAdapter simpleAdapter1 = new SimpleAdapter(this,
				firstData, 
				R.layout.indexmenu,
				new String[]{"IndexItemImage1","IndexItemText1"},
				new int[]{R.id.IndexItemImage,R.id.IndexItemText}
			);
		
		SimpleAdapter simpleAdapter2 = new SimpleAdapter(this,
				secondData, 
				R.layout.indexmenu,
				new String[]{"IndexItemImage2","IndexItemText2"},
				new int[]{R.id.IndexItemImage,R.id.IndexItemText}
			);
		
		SimpleAdapter simpleAdapter3 = new SimpleAdapter(this,
				thirdData, 
				R.layout.indexmenu,
				new String[]{"IndexItemImage3","IndexItemText3"},
				new int[]{R.id.IndexItemImage,R.id.IndexItemText}
			);
		
		SimpleAdapter simpleAdapter4 = new SimpleAdapter(this,
				fourthData, 
				R.layout.indexmenu,
				new String[]{"IndexItemImage4","IndexItemText4"},
				new int[]{R.id.IndexItemImage,R.id.IndexItemText}
			);
		
		firstGrid.setAdapter(simpleAdapter1);
		secondGrid.setAdapter(simpleAdapter2);
		thirdGrid.setAdapter(simpleAdapter3);
		fourthGrid.setAdapter(simpleAdapter4);
		
		
		// Each grid gets a separate listener type built with this activity, so a click is handled
		// by the listener of the grid it lands in.
		firstGrid.setOnItemClickListener(new ApkDownloadListener(this));
		secondGrid.setOnItemClickListener(new VideoAppDownloadListener(this));
		thirdGrid.setOnItemClickListener(new SocialAppDownloadListener(this));
		fourthGrid.setOnItemClickListener(new CalendarAppDownloadListener(this));
		
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		ActivityStack.unregister(this);
	}
}
