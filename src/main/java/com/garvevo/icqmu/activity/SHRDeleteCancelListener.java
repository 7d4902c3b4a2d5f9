/*
 * Negative button of the reviewer delete dialog. cancel() closes the dialog without sending a
 * request; the held item listener is not used.
 */
package com.garvevo.icqmu.activity;

import android.content.DialogInterface;

/**
 * 
 * 审核人删除确认对话框Cancel点击监听器
 *
 *
 */
final class SHRDeleteCancelListener implements
													DialogInterface.OnClickListener {

	/**
	 * 该点击监听器的成员构造类
	 */
	final OABGSHRListItemClickListener itemClickListener;
	
	/**
	 * 构造函数
	 * @param itemClickListener
	 */
	SHRDeleteCancelListener(OABGSHRListItemClickListener itemClickListener) {
		
		this.itemClickListener = itemClickListener;
	}
	
	/**
	 * 
	 * 点击事件处理函数，取消对话框显示
	 */
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
	}
}
