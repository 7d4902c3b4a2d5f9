/*
 * Back button handler for the reviewer list screen. A click finishes OABGSHRListActivity without
 * setting a result or passing extras.
 */
package com.garvevo.icqmu.activity;

import android.view.View;

/**
 * 
 * 重要通知审核人列表界面返回按钮响应监听器
 *
 *
 */
final class OABGSHRListBackListener implements View.OnClickListener {

	/**
	 * 重要通知审核人列表活动界面
	 */
	final OABGSHRListActivity shrListActivity;
	
	/**
	 * 构造函数
	 * @param shrListActivity
	 */
	OABGSHRListBackListener(OABGSHRListActivity shrListActivity) {
		
		this.shrListActivity = shrListActivity;
	}
	
	/**
	 * 
	 * 点击事件处理函数
	 * <p>
	 * finish()
	 */
	@Override
	public final void onClick(View v) {
		
		shrListActivity.finish();
	}
}
