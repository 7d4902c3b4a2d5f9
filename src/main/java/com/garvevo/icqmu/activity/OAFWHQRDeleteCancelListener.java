/*
 * Negative button of the countersigner delete dialog. cancel() closes the dialog, so no request is
 * sent, and the stored selectedIndex keeps the tapped position until the next tap.
 */
package com.garvevo.icqmu.activity;

import android.content.DialogInterface;

/**
 * 
 * 删除取消监听器
 *
 *
 */
final class OAFWHQRDeleteCancelListener implements
											DialogInterface.OnClickListener {

	/**
	 * 会签人列表项目点击监听器
	 */
	final OAFWHQRItemClickListener itemClickListener;
	
	/**
	 * 构造函数
	 * @param itemClickListener
	 */
	OAFWHQRDeleteCancelListener(OAFWHQRItemClickListener itemClickListener) {
		
		this.itemClickListener = itemClickListener;
	}
	
	/**
	 * 点击事件处理函数
	 * <p>
	 * 对话框取消
	 */
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		
		dialog.cancel();
	}
}
