/*
 * History button on OAFWActivity. It opens HistoricalRecordsActivity with no extras and leaves the
 * current screen running, so Back returns to it.
 */
package com.garvevo.icqmu.activity;

import android.content.Intent;
import android.view.View;

/**
 * 
 * 各系列办文对内发文页面历史记录按钮响应监听器
 *
 *
 */
final class OAFWHistoryListener implements View.OnClickListener {

	/**
	 * 对内发文主界面
	 */
	final OAFWActivity fwActivity;
	
	/**
	 * 构造函数
	 * @param fwActivity
	 */
	OAFWHistoryListener(OAFWActivity fwActivity) {
		
		this.fwActivity = fwActivity;
	}
	
	/**
	 * 
	 * 点击事件处理函数
	 * <p>
	 * 显式启动活动进行页面跳转
	 * <p>
	 * 当前页面不finish
	 */
	@Override
	public final void onClick(View view) {
		
		//进行跳转
		Intent intent = new Intent(fwActivity, 
										HistoricalRecordsActivity.class);
		
		fwActivity.startActivity(intent);
	}
}
