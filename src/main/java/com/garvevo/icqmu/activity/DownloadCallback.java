/*
 * Handles the result of a download started by OtherActivity. When activity.downloader.success is
 * set, it passes the file at the map's "localPath" to installApk; on failure only the log line
 * runs.
 */
package com.garvevo.icqmu.activity;

import android.util.Log;

import java.io.File;
import java.util.Map;

import com.garvevo.mobile.download.ResultCallback;

	final class DownloadCallback extends ResultCallback {

		final OtherActivity activity;

		DownloadCallback(OtherActivity activity1) {
			activity = activity1;
		}

		@Override
		public final void onResult(Map map) {
			Log.i("-------", (new StringBuilder())
							.append(activity.downloader.success).toString());
			if (activity.downloader.success)
			{
				File localfile = new File((String) map.get("localPath"));
				activity.installApk(localfile);
			}
		}
	}
