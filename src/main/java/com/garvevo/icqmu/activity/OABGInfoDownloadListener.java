/*
 * Handles the attachment download button on the notice detail screen. When the activity's fileExt
 * is empty, it shows an info dialog. Otherwise it joins a base URL, chosen by network location,
 * with the activity's relative downloadUrl, and hands that URL and fileExt to DownloadAction.
 * DownloadAction's onClick then runs with the same view.
 */
package com.garvevo.icqmu.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.view.View;

import com.garvevo.icqmu.config.AppConfig;
import com.garvevo.icqmu.config.ServerConfig;
import com.garvevo.mobile.download.DownloadAction;
import com.garvevo.mobile.download.RequestParams;

/**
 * 
 * 通知公告详细信息页面下载附件按钮响应监听器
 *
 *
 */
final class OABGInfoDownloadListener implements View.OnClickListener {

	/**
	 * 通知公告详细信息活动界面
	 */
	final OABGInfoActivity infoActivity;
	
	/**
	 * 构造函数
	 * @param infoActivity
	 */
	OABGInfoDownloadListener(OABGInfoActivity infoActivity){
		this.infoActivity = infoActivity;
	}
	
	/**
	 * 
	 * 点击事件处理函数
	 * <p>
	 * 当没有附件时进行对话框提示
	 * <p>
	 * 否则补全下载地址并交给DownloadAction处理
	 */
	@Override
	public final void onClick(View view) {
		
		// An empty fileExt means there is no attachment. The check calls equals on fileExt, so it
		// must be set to a non-null value before the button can be pressed.
		if (infoActivity.fileExt.equals("")) {
			
			AlertDialog.Builder builder = new AlertDialog.Builder(infoActivity);
			Dialog noFileExists = builder.setTitle("提示")
								  .setIcon(android.R.drawable.ic_dialog_info)
								  .setMessage("文件不存在！")
								  .setPositiveButton("确定", new OABGInfoDialogOkListener(this))
								  .create();
			noFileExists.show();
		} else {
			
			String url;
			// Only the base changes with ServerConfig.isInternalNetwork(). downloadUrl is appended
			// unchanged both times, so it must be a path valid under either base, e.g. base plus
			// "/files/a.doc".
			if (ServerConfig.isInternalNetwork()) {
				
				url =   AppConfig.intranetBaseUrl
											+infoActivity.downloadUrl;
			} else {
				
				url =   AppConfig.oaBaseUrl
											+infoActivity.downloadUrl;
			}
			
			//生成URL
			RequestParams params = new RequestParams(url,
													 infoActivity.fileExt);
			
			
			//通过DownloadAction完成后续工作
			DownloadAction action = new DownloadAction(infoActivity,
									R.layout.oa_gg_xq_main,
									params);
			//执行
			action.onClick(view);
		}
	}
}
