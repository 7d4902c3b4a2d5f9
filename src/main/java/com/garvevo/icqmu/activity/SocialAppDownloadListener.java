/*
 * Starts a package download through OtherActivity.downloadFile for a tapped row. Rows 0 and 1 each
 * map to one fixed APK file name, which is used both at the end of the URL and as the local file
 * name. ServerConfig.isIntranet() picks which of two hosts is contacted.
 */
package com.garvevo.icqmu.activity;

import android.view.View;
import android.widget.AdapterView;

import com.garvevo.icqmu.config.ServerConfig;

	final class SocialAppDownloadListener implements AdapterView.OnItemClickListener {

		final OtherActivity activity;

		SocialAppDownloadListener(OtherActivity activity1) {
			activity = activity1;
		}

		@Override
		public final void onItemClick(AdapterView<?> adapterview, View view,
				int position, long id) {
			// Any position other than 0 or 1 does nothing.
			switch (position) {
			case 0:
				if (ServerConfig.isIntranet())
					activity.downloadFile(
					"http://192.168.163.33:8080/campus_senate/fuzhu/com.sina.weibog3.apk",
					"com.sina.weibog3.apk");
				else
					activity.downloadFile(
						"http://203.0.113.20:8080/campus_senate/fuzhu/com.sina.weibog3.apk",
						"com.sina.weibog3.apk");
				break;
			case 1:
				if (ServerConfig.isIntranet())
					activity.downloadFile("http://192.168.163.33:8080/campus_senate/fuzhu/com.wuba.apk",
					"com.wuba.apk");
				else
					activity.downloadFile("http://203.0.113.20:8080/campus_senate/fuzhu/com.wuba.apk",
						"com.wuba.apk");
				break;
			}
		}
	}
