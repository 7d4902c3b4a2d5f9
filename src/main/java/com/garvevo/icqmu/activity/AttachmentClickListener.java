/*
 * Handles a tap on OAFWInfoActivity's attachment control. It shows a notice when no file extension
 * is known; otherwise it builds the download URL and hands the tap to a DownloadAction.
 */
package com.garvevo.icqmu.activity;

import android.app.AlertDialog;
import android.view.View;
import android.view.View.OnClickListener;

import com.garvevo.icqmu.config.AppConfig;
import com.garvevo.icqmu.config.ServerConfig;
import com.garvevo.mobile.download.DownloadAction;
import com.garvevo.mobile.download.RequestParams;

final class AttachmentClickListener implements OnClickListener {
	
	final OAFWInfoActivity owner;
	
	AttachmentClickListener(OAFWInfoActivity owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(View v) {
		// An empty fileExt means there is no attachment. The dialog's button listener does
		// nothing, so the button only closes the dialog.
		if (owner.fileExt.equals("")) {
			new AlertDialog.Builder(owner).setTitle("提示")
			.setIcon(android.R.drawable.ic_dialog_info)
			.setMessage("文件不存在！")
			.setPositiveButton("确定", new FileMissingOkListener(this))
			.create().show();
			return;
		}
		// ServerConfig.isIntranet() picks the base URL, and owner.downloadUrl is appended
		// unchanged to either base.
		String url = null;
		if (ServerConfig.isIntranet()) {
			url = AppConfig.intranetBaseUrl + owner.downloadUrl;
		} else {
			url = AppConfig.oaBaseUrl + owner.downloadUrl;
		}
		
		RequestParams p = new RequestParams(url, owner.fileExt);
		DownloadAction action = new DownloadAction(owner, R.layout.oa_gg_xq_main, p);
		// Forwarding the same view lets DownloadAction run its own click handling.
		action.onClick(v);
		
	}

}
