/*
 * Maps each of three list rows to one APK file and starts its download through
 * OtherActivity.downloadFile, passing the full URL and the file name to save under.
 * ServerConfig.isIntranet() is called on every tap, so the host follows its current result while
 * the path and file name stay fixed.
 */
package com.garvevo.icqmu.activity;

import android.view.View;
import android.widget.AdapterView;

import com.garvevo.icqmu.config.ServerConfig;

	final class VideoAppDownloadListener implements AdapterView.OnItemClickListener {

		final OtherActivity activity;

		VideoAppDownloadListener(OtherActivity activity1) {
			activity = activity1;
		}

		@Override
		public final void onItemClick(AdapterView<?> adapterview, View view,
				int position, long id) {
			// Positions above 2 match no case, so no download starts for them.
			switch (position) {
			case 0:
				if (ServerConfig.isIntranet())
					activity.downloadFile(
					"http://192.168.163.33:8080/campus_senate/fuzhu/baofengyingyin.apk",
					"baofengyingyin.apk");
				else
					activity.downloadFile(
						"http://203.0.113.20:8080/campus_senate/fuzhu/baofengyingyin.apk",
						"baofengyingyin.apk");
				break;
			case 1:
				if (ServerConfig.isIntranet())
					activity.downloadFile("http://192.168.163.33:8080/campus_senate/fuzhu/QvodPlayer.apk",
					"QvodPlayer.apk");
				else
					activity.downloadFile(
						"http://203.0.113.20:8080/campus_senate/fuzhu/QvodPlayer.apk",
						"QvodPlayer.apk");
				break;
			case 2:
				if (ServerConfig.isIntranet())
					activity.downloadFile(
					"http://192.168.163.33:8080/campus_senate/fuzhu/PPSyingyin.apk",
					"PPSyingyin.apk");
				else
					activity.downloadFile(
						"http://203.0.113.20:8080/campus_senate/fuzhu/PPSyingyin.apk",
						"PPSyingyin.apk");
				break;
			}
		}
	}
