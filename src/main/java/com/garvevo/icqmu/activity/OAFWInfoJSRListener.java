/*
 * Receiver-list button on OAFWInfoActivity. It starts OAFWJSRListActivity with mainId, cainId and
 * both spinner lists, using the same extra keys as the countersigner screens. The info screen
 * stays open underneath.
 */
package com.garvevo.icqmu.activity;

import android.content.Intent;
import android.view.View;

import java.util.ArrayList;

/**
 * 
 * 各系列办文页面信息查看界面接收人列表按钮点击响应监听器
 *
 *
 */
final class OAFWInfoJSRListener implements View.OnClickListener {

	/**
	 * 对外发文信息查看界面
	 */
	final OAFWInfoActivity fwInfoActivity;
	
	/**
	 * 构造函数
	 * @param fwInfoActivity
	 */
	OAFWInfoJSRListener(OAFWInfoActivity fwInfoActivity) {
		
		this.fwInfoActivity = fwInfoActivity;
	}
	
	/**
	 * 
	 * 点击事件处理函数
	 * <p>
	 * 显式启动意图进行跳转
	 * <p>
	 * 当前页面不finish
	 */
	@Override
	public final void onClick(View view) {
		
		//进行跳转
		Intent intent = new Intent(fwInfoActivity, 
										OAFWJSRListActivity.class);
		
		intent.putExtra("mainId", fwInfoActivity.mainId);
		intent.putExtra("cadt_cainID", fwInfoActivity.cainId);
		// Both spinner fields must be ArrayList instances, because the casts are needed by
		// putStringArrayListExtra.
		intent.putStringArrayListExtra("spinnerList", 
									  (ArrayList<String>)fwInfoActivity.spinnerNames);
		intent.putStringArrayListExtra("spinnerListID", 
				 					  (ArrayList<String>)fwInfoActivity.spinnerIds);
		fwInfoActivity.startActivity(intent);
	}
}
