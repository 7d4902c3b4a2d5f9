/*
 * Positive-button handler for the missing-file notice shown by OABGInfoDownloadListener. Its click
 * does nothing, so pressing the button only closes the dialog in the usual AlertDialog way.
 */
package com.garvevo.icqmu.activity;

import android.content.DialogInterface;

/**
 * 
 * 通知公告详细信息页面下载文件对话框Ok点击监听器
 *
 *
 */
final class OABGInfoDialogOkListener implements
									DialogInterface.OnClickListener {

	/**
	 * 该点击事件的成员构造类
	 */
	final OABGInfoDownloadListener downloadListener;
	
	/**
	 * 构造函数
	 * @param downloadListener
	 */
	OABGInfoDialogOkListener(OABGInfoDownloadListener downloadListener) {
		
		this.downloadListener = downloadListener;
	}
	
	/**
	 * 空实现
	 */
	@Override
	public final void onClick(DialogInterface dialog, int which) {
	}
}
