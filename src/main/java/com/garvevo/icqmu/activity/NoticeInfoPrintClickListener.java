/*
 * printId and printDocName are copied from the activity when the listener is built, so later
 * changes to those activity fields don't affect this button.
 */
package com.garvevo.icqmu.activity;

import android.view.View;

import com.garvevo.mobile.download.DownloadAction;
import com.garvevo.mobile.download.RequestParams;

/**
 * Downloads the attachment this button was made for.
 */
final class NoticeInfoPrintClickListener implements View.OnClickListener {

	final NoticeInfoActivity activity;
	final String printId, printDocName;

	NoticeInfoPrintClickListener(NoticeInfoActivity mainActivity) {
		activity = mainActivity;
		printId = activity.printId;
		printDocName = activity.printDocName;
	}

	@Override
	public final void onClick(View view) {
		// Each click builds a fresh DownloadAction with the newscontent layout and forwards the
		// same view to its onClick.
		RequestParams params = new RequestParams(printId, printDocName);

		DownloadAction download = new DownloadAction(activity, R.layout.newscontent, params);

		download.onClick(view);
	}

}
