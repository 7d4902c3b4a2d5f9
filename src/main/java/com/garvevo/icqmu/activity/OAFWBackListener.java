/*
 * Back button handler for OAFWActivity. A click finishes that activity and returns no result.
 */
package com.garvevo.icqmu.activity;

import android.view.View;

/**
 * 
 * 各系列办文对外发文页面返回按钮响应监听器
 *
 *
 */
final class OAFWBackListener implements View.OnClickListener {

	/**
	 * 对外发文主界面
	 */
	final OAFWActivity fwActivity;
	
	/**
	 * 构造函数
	 * @param fwActivity
	 */
	OAFWBackListener(OAFWActivity fwActivity) {
		
		this.fwActivity = fwActivity;
	}
	
	/**
	 * 
	 * 点击事件处理函数
	 * <p>
	 * finish()
	 */
	@Override
	public final void onClick(View view) {
		
		fwActivity.finish();
	}
}
