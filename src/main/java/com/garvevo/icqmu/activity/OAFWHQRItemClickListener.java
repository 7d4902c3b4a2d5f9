/*
 * A tap on a countersigner row records its index on OAFWHQRListActivity and asks for confirmation,
 * naming the person from the row's hqr entry. Confirming hands off to
 * OAFWHQRDeleteConfirmListener; cancelling hands off to OAFWHQRDeleteCancelListener.
 */
package com.garvevo.icqmu.activity;

import android.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;

import java.util.Map;

/**
 * 
 * 会签人列表项点击监听器
 *
 *
 */
final class OAFWHQRItemClickListener implements AdapterView.OnItemClickListener {

	/**
	 * 会签人列表活动界面
	 */
	final OAFWHQRListActivity hqrListActivity;
	
	/**
	 * 构造函数
	 * @param hqrListActivity 会签人列表活动界面
	 */
	OAFWHQRItemClickListener(OAFWHQRListActivity hqrListActivity) {
		
		this.hqrListActivity = hqrListActivity;
	}
	
	/**
	 * 
	 * 点击事件处理函数
	 * <p>
	 * 弹出删除会签人确认对话框
	 */
	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int index, long id) {
		
		// The confirm listener reads this field later, so it must be set before the dialog
		// appears.
		hqrListActivity.selectedIndex = index;
		
		AlertDialog.Builder builder = new AlertDialog.Builder(hqrListActivity);
		builder.setTitle("提示")
							.setIcon(android.R.drawable.ic_dialog_info)
							.setMessage("确定删除会签人," + ((Map) hqrListActivity.entries.get(index)).get("hqr").toString().trim() + "？")
							.setPositiveButton("确定", new OAFWHQRDeleteConfirmListener(this))
							.setNegativeButton("取消", new OAFWHQRDeleteCancelListener(this) )
							.create()
							.show();
	}

}
