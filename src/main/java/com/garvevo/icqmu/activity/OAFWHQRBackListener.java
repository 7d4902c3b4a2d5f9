/*
 * Back button handler for the countersigner list screen. A click finishes OAFWHQRListActivity and
 * passes nothing back.
 */
package com.garvevo.icqmu.activity;

import android.view.View;

/**
 * 
 * 会签人列表界面返回按钮响应监听器
 *
 * 
 */
final class OAFWHQRBackListener implements View.OnClickListener {

	/**
	 * 会签人列表活动界面
	 */
	final OAFWHQRListActivity hqrListActivity;
	
	/**
	 * 构造函数
	 * @param hqrListActivity
	 */
	OAFWHQRBackListener(OAFWHQRListActivity hqrListActivity) {
		
		this.hqrListActivity = hqrListActivity;
	}
	
	/**
	 * 
	 * 点击事件处理函数
	 * <p>
	 * finish()
	 */
	@Override
	public final void onClick(View v) {

		hqrListActivity.finish();
	}
}
