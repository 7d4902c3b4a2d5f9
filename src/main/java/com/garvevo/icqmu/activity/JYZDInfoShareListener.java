package com.garvevo.icqmu.activity;

import android.util.Log;
import android.view.View;

import com.garvevo.icqmu.config.ServerConfig;
import com.garvevo.mobile.download.DownloadAction;
import com.garvevo.mobile.download.RequestParams;

/**
 * Downloads the attached document from a host picked by network mode.
 */
final class JYZDInfoShareListener implements View.OnClickListener {

	final JYZDInfoActivity activity;
	// each button keeps the attachment it was made for
	final String docUrl, docName;

	JYZDInfoShareListener(JYZDInfoActivity jystInfoActivity) {
		activity = jystInfoActivity;
		docUrl = activity.docUrl;
		docName = activity.docName;
	}

	@Override
	public final void onClick(View view) {
		
		String tmp_url;
		if (ServerConfig.isIntranet()) {
			 tmp_url ="http://203.0.113.49/"; 
		}else{
			tmp_url = "http://203.0.113.73/";
		}
		Log.i("====url==", tmp_url+docUrl);
		// the saved file name drops the first three characters of the document name
		RequestParams params = new RequestParams(tmp_url+docUrl,docName.substring(3, docName.length()));
		
		DownloadAction download = new DownloadAction(activity, R.layout.newscontent, params);
		
		download.onClick(view);
	}

}
