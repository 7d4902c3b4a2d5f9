package com.garvevo.icqmu.activity;

import android.view.View;

import com.garvevo.mobile.download.DownloadAction;
import com.garvevo.mobile.download.RequestParams;

/**
 * Downloads the attachment whose name and url were current when the button was made.
 */
final class JYSTInfoShareListener implements View.OnClickListener {

	final JYSTInfoActivity activity;
	// each button keeps the attachment it was made for
	final String url, name;

	JYSTInfoShareListener(JYSTInfoActivity jystInfoActivity) {
		activity = jystInfoActivity;
		url = activity.downloadurl;
		name = activity.downloadname;
	}

	@Override
	public final void onClick(View view) {
		
		RequestParams params = new RequestParams(url,name);
		
		DownloadAction download = new DownloadAction(activity, R.layout.newscontent, params);
		
		download.onClick(view);
	}

}
