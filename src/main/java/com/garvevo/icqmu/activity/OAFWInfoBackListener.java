/*
 * Back button handler for the OAFWInfoActivity screen. A click finishes it and returns no result.
 */
package com.garvevo.icqmu.activity;

import android.view.View;

/**
 * 
 * 各系列办文页面信息查看界面返回按钮点击响应监听器
 *
 *
 */
final class OAFWInfoBackListener implements View.OnClickListener {

	/**
	 * 对外发文信息视图界面
	 */
	final OAFWInfoActivity fwInfoActivity;
	
	/**
	 * 构造函数
	 * @param fwInfoActivity
	 */
	OAFWInfoBackListener(OAFWInfoActivity fwInfoActivity) {
		
		this.fwInfoActivity = fwInfoActivity;
	}
	
	/**
	 * 
	 * 点击事件处理函数
	 * <p>
	 * finish()
	 */
	@Override
	public final void onClick(View view) {
		
		fwInfoActivity.finish();
	}
}
