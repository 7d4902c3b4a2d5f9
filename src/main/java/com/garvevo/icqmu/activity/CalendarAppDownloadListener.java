/*
 * Starts the download of a single package file through OtherActivity.downloadFile when the first
 * list row is tapped. ServerConfig.isIntranet() selects which of two hosts is contacted.
 */
package com.garvevo.icqmu.activity;

import android.view.View;
import android.widget.AdapterView;

import com.garvevo.icqmu.config.ServerConfig;

	final class CalendarAppDownloadListener implements AdapterView.OnItemClickListener {

		final OtherActivity activity;

		CalendarAppDownloadListener(OtherActivity activity1) {
			activity = activity1;
		}

		@Override
		public final void onItemClick(AdapterView<?> adapterview, View view,
				int position, long id) {
			// Only position 0 has a case, so taps on any other row do nothing.
			switch (position) {
			case 0:
				if (ServerConfig.isIntranet())
					activity.downloadFile("http://192.168.163.33:8080/campus_senate/fuzhu/zhonghuawannianli.apk",
					"zhonghuawannianli.apk");
				else
					activity.downloadFile(
						"http://203.0.113.20:8080/campus_senate/fuzhu/zhonghuawannianli.apk",
						"zhonghuawannianli.apk");
				break;
			
			}
		}
	}
