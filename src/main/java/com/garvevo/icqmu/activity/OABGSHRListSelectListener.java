/*
 * The select button on the reviewer list opens Select_BGSHR_Activity. It passes mainId, cadtId,
 * cadtTitle and oaType under the same keys the delete callback uses when reopening the list.
 */
package com.garvevo.icqmu.activity;

import android.content.Intent;
import android.view.View;

/**
 * 
 * 重要通知审核人列表界面选择按钮点击响应监听器
 *
 *
 */
final class OABGSHRListSelectListener implements View.OnClickListener{

	/**
	 * 重要通知审核人列表界面
	 */
	final OABGSHRListActivity shrListActivity;
	
	/**
	 * 构造函数
	 * @param shrListActivity
	 */
	OABGSHRListSelectListener(OABGSHRListActivity shrListActivity) {
		
		this.shrListActivity = shrListActivity;
	}
	
	
	/**
	 * 
	 * 点击事件处理函数
	 * <p>
	 * 显式启动活动，进行跳转
	 * <p>
	 * finish()
	 */
	@Override
	public final void onClick(View v) {
		
		Intent intent = new Intent(shrListActivity, 
										Select_BGSHR_Activity.class);
		intent.putExtra("mainId", shrListActivity.mainId);
		intent.putExtra("cadt_cainID", shrListActivity.cadtId);
		intent.putExtra("cadt_cpdtIDTitle", shrListActivity.cadtTitle);
		intent.putExtra("OA",shrListActivity.oaType);
		shrListActivity.startActivity(intent);
		
		// Finishing after startActivity removes the list from the back stack, so leaving the
		// selection screen does not reveal the old list.
		shrListActivity.finish();
	}
}
