/*
 * A tap on a reviewer row stores the row's index on OABGSHRListActivity and opens a confirm dialog
 * naming the reviewer from the row's hqr entry. Confirming hands control to
 * OABGSHRListDeleteConfirmListener; cancelling goes to SHRDeleteCancelListener.
 */
package com.garvevo.icqmu.activity;

import android.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;

import java.util.Map;

/**
 * 
 * 重要通知审核人列表项点击监听器
 *
 *
 */
final class OABGSHRListItemClickListener implements
												AdapterView.OnItemClickListener {

	/**
	 * 审核人列表活动界面
	 */
	final OABGSHRListActivity shrListActivity;
	
	/**
	 * 构造函数
	 * @param shrListActivity 审核人列表活动界面
	 */
	OABGSHRListItemClickListener(OABGSHRListActivity shrListActivity) {
		
		this.shrListActivity = shrListActivity;
	}
	
	/**
	 * 
	 * 点击事件处理函数
	 * <p>
	 * 弹出删除审核人确认对话框
	 */
	@Override
	public final void onItemClick(AdapterView<?> adapterView, View view, int index,
			long id) {
		// The index must be stored before the dialog is shown. The confirm listener reads
		// selectedIndex later instead of receiving the index directly.
		shrListActivity.selectedIndex = index;
		
		AlertDialog.Builder builder = new AlertDialog.Builder(shrListActivity);
		builder.setTitle("提示")
							.setIcon(android.R.drawable.ic_dialog_info)
							.setMessage("确定删除审核人," + ((Map) shrListActivity.reviewers.get(index)).get("hqr").toString().trim() + "？")
							.setPositiveButton("确定", new OABGSHRListDeleteConfirmListener(this))
							.setNegativeButton("取消", new SHRDeleteCancelListener(this) )
							.create()
							.show();
	}
}
