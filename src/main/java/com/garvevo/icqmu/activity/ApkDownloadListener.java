/*
 * Turns a tap on a list of helper packages into a download through OtherActivity.downloadFile,
 * which receives a full URL and the local file name to save under. Each of the four rows maps to
 * one package file. ServerConfig.isIntranet() picks which of two hosts serves it, while the path
 * and the file name stay the same.
 */
package com.garvevo.icqmu.activity;

import android.view.View;
import android.widget.AdapterView;

import com.garvevo.icqmu.config.ServerConfig;

	final class ApkDownloadListener implements AdapterView.OnItemClickListener {

		final OtherActivity activity;

		ApkDownloadListener(OtherActivity activity1) {
			activity = activity1;
		}

		@Override
		public final void onItemClick(AdapterView<?> adapterview, View view,
				int position, long id) {
			// Positions must follow the row order of the list this listener is attached to. A
			// position above 3 matches no case and starts no download.
			switch (position) {
			case 0:
				if (ServerConfig.isIntranet())
					activity.downloadFile("http://192.168.163.33:8080/campus_senate/fuzhu/word.apk",
					"word.apk");
				else
					activity.downloadFile("http://203.0.113.20:8080/campus_senate/fuzhu/word.apk",
						"word.apk");
				break;
			case 1:
				if (ServerConfig.isIntranet())
					activity.downloadFile(
					"http://192.168.163.33:8080/campus_senate/fuzhu/cn.wps.moffice_174152.apk",
					"cn.wps.moffice_174152.apk");
				else
					activity.downloadFile(
						"http://203.0.113.20:8080/campus_senate/fuzhu/cn.wps.moffice_174152.apk",
						"cn.wps.moffice_174152.apk");
				break;
			case 2:
				if (ServerConfig.isIntranet())
					activity.downloadFile("http://192.168.163.33:8080/campus_senate/fuzhu/pdf.apk",
					"pdf.apk");
				else
					activity.downloadFile("http://203.0.113.20:8080/campus_senate/fuzhu/pdf.apk",
						"pdf.apk");
				break;
			case 3:
				if (ServerConfig.isIntranet())
					activity.downloadFile(
					"http://192.168.163.33:8080/campus_senate/fuzhu/AndroZip_4.5.fice_174152.apk",
					"AndroZip_4.5.fice_174152.apk");
				else
					activity.downloadFile(
						"http://203.0.113.20:8080/campus_senate/fuzhu/AndroZip_4.5.fice_174152.apk",
						"AndroZip_4.5.fice_174152.apk");
				break;
			}
		}
	}
