/*
 * The select button on the countersigner list opens Select_HQR_Activity. It passes mainId, cainId
 * and both spinner lists under the keys the delete callback also uses.
 */
package com.garvevo.icqmu.activity;

import android.content.Intent;
import android.view.View;

import java.util.ArrayList;

/**
 * 
 * 会签人列表界面选择按钮响应监听器
 *
 *
 */
final class OAFWHQRSelectListener implements View.OnClickListener {

	/**
	 * 会签人列表活动界面
	 */
	final OAFWHQRListActivity hqrListActivity;
	
	/**
	 * 构造函数
	 * @param hqrListActivity
	 */
	OAFWHQRSelectListener(OAFWHQRListActivity hqrListActivity) {
		
		this.hqrListActivity = hqrListActivity;
	}
	
	/**
	 * 
	 * 点击事件处理函数
	 * <p>
	 * 显式启动活动进行跳转
	 * <p>
	 * finish()
	 */
	@Override
	public final void onClick(View v) {
		
		Intent intent = new Intent(hqrListActivity, 
												Select_HQR_Activity.class);
		
		intent.putExtra("mainId", hqrListActivity.mainId);
		intent.putExtra("cadt_cainID", hqrListActivity.cainId);
		// The spinner fields must hold ArrayList instances for these casts to succeed.
		intent.putStringArrayListExtra("spinnerList", 
									  (ArrayList<String>)hqrListActivity.spinnerNames);
		intent.putStringArrayListExtra("spinnerListID", 
				 					  (ArrayList<String>)hqrListActivity.spinnerIds);
		hqrListActivity.startActivity(intent);
		
		// Finishing after the start keeps the old list off the back stack once selection returns.
		hqrListActivity.finish();
	}
}
