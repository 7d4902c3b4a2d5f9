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
	  this.activity = activity;
		super();
	}

	public final void onClick(View paramView) {
		if (this.activity.fileExt.equals("")) {
			new AlertDialog.Builder(this.activity).setTitle("提示")
					.setIcon(android.R.drawable.ic_dialog_info).setMessage("文件不存在！")
					.setPositiveButton("确定", new OAQSFileMissingDismissListener(this))
					.create().show();
		} else {
		    if(ServerConfig.isIntranet()){
		        this.activity.downloadUrl = AppConfig.intranetBaseUrl+this.activity.downloadUrl;
		    }else{
		        this.activity.downloadUrl = AppConfig.oaBaseUrl+this.activity.downloadUrl;
		    }
	        RequestParams params = new RequestParams(this.activity.downloadUrl,
	                this.activity.fileExt);
	        DownloadAction action = new DownloadAction(this.activity,
	                R.layout.oa_gg_xq_main, params);
	        action.onClick(paramView);
		}
	}
}
