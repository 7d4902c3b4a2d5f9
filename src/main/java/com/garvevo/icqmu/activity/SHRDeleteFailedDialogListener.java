/*
 * Positive-button handler for the reviewer delete failure notice. Its click does nothing, so the
 * dialog just closes in the usual AlertDialog way.
 */
package com.garvevo.icqmu.activity;

import android.content.DialogInterface;

/**
 * 
 * 审核人删除失败提示对话框Ok点击监听器
 *
 *
 */
final class SHRDeleteFailedDialogListener implements DialogInterface.OnClickListener {

	/**
	 * 该点击监听器的成员构造类
	 */
	final OABGSHRDeleteCallback deleteCallback;
	
	/**
	 * 构造函数
	 * @param deleteCallback
	 */
	SHRDeleteFailedDialogListener(OABGSHRDeleteCallback deleteCallback) {
		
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
