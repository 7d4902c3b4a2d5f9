package com.garvevo.icqmu.activity;

import android.view.View;

import com.garvevo.mobile.download.DownloadAction;
import com.garvevo.mobile.download.RequestParams;

/**
 * Downloads the document named by the activity's urlStr and downName.
 */
final class JYSTInfoShareListener implements View.OnClickListener {

	final JYSTInfoActivity activity;

	JYSTInfoShareListener(JYSTInfoActivity jystInfoActivity) {
		activity = jystInfoActivity;
	}

	@Override
	public final void onClick(View view) {
		
		RequestParams params = new RequestParams(activity.urlStr,activity.downName);
		
		DownloadAction download = new DownloadAction(activity, R.layout.newscontent, params);
		
		download.onClick(view);
	}

}
