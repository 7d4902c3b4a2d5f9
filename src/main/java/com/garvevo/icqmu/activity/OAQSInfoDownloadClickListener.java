/*
 * Starts a download of the info screen's attachment, or shows a file-missing dialog when the
 * activity has an empty file extension. The URL is the intranet or OA base joined with the
 * activity's downloadURL. The download itself is handed to a DownloadAction.
 */
package com.garvevo.icqmu.activity;

import android.app.AlertDialog;
import android.view.View;

import com.garvevo.icqmu.config.AppConfig;
import com.garvevo.icqmu.config.ServerConfig;
import com.garvevo.mobile.download.DownloadAction;
import com.garvevo.mobile.download.RequestParams;

final class OAQSInfoDownloadClickListener implements View.OnClickListener {
	final OAQSInfoActivity activity;

	OAQSInfoDownloadClickListener(OAQSInfoActivity activity) {
		super();
	  this.activity = activity;
	}

	public final void onClick(View paramView) {
		// If fileExt is null, this throws NullPointerException, because equals is called on it.
		if (this.activity.fileExt.equals("")) {
			new AlertDialog.Builder(this.activity).setTitle("提示")
					.setIcon(android.R.drawable.ic_dialog_info).setMessage("文件不存在！")
					.setPositiveButton("确定", new OAQSFileMissingDismissListener(this))
					.create().show();
		} else {
		    String url;
		    // The base is picked by ServerConfig.isIntranet and joined to downloadURL with no
		    // separator added.
		    if(ServerConfig.isIntranet()){
		        url = AppConfig.intranetBaseUrl+this.activity.downloadURL;
		    }else{
		        url = AppConfig.oaBaseUrl+this.activity.downloadURL;
		    }
	        RequestParams params = new RequestParams(url,
	                this.activity.fileExt);
	        DownloadAction action = new DownloadAction(this.activity,
	                R.layout.oa_gg_xq_main, params);
	        // The same clicked view is passed on to the action.
	        action.onClick(paramView);
		}
	}
}
