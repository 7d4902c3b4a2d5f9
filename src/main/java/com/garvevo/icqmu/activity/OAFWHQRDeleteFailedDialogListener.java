package com.garvevo.icqmu.activity;

import android.content.DialogInterface;

/**
 * 
 * 删除失败提示对话框Ok点击监听器
 *
 *
 */
final class OAFWHQRDeleteFailedDialogListener implements
										DialogInterface.OnClickListener {

	/**
	 * 删除回调
	 */
	final OAFWHQRDeleteCallback deleteCallback;
	
	/**
	 * 构造函数
	 * @param deleteCallback
	 */
	OAFWHQRDeleteFailedDialogListener(OAFWHQRDeleteCallback deleteCallback) {
		
		// The callback is stored, but onClick does nothing. The alert closes by itself when its
		// button is pressed.
		this.deleteCallback = deleteCallback;
	}
	
	/**
	 * 
	 * 空实现
	 */
	@Override
	public final void onClick(DialogInterface dialog, int which) {
	}
}
