/*
 * Item click handler for the list in OASWSHRListActivity: it saves the tapped position in
 * pageIndex and shows a confirmation dialog naming the entry's hqr value, with
 * ShrDeleteConfirmListener and ShrDeleteCancelListener on its buttons.
 */
package com.garvevo.icqmu.activity;

import android.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;

import java.util.Map;

/**
 * 删除审核人(待处理事务)
 */
final class ShrListItemClickListener implements AdapterView.OnItemClickListener
{
	final OASWSHRListActivity activity;

	ShrListItemClickListener(OASWSHRListActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public final void onItemClick(AdapterView<?> arg0, View arg1,
			int position, long arg3)
	{
		// Stored before the dialog opens because the confirm listener looks the row up again
		// through pageIndex.
		activity.pageIndex = position;

		new AlertDialog.Builder(activity)
				.setTitle("提示")
				.setIcon(android.R.drawable.ic_dialog_info)
				.setMessage(
						"确定删除审核人,"
								+ ((Map) activity.items.get(position)).get("hqr")
								.toString().trim() + "？")
				.setPositiveButton("确定", new ShrDeleteConfirmListener(ShrListItemClickListener.this))
				.setNegativeButton("取消", new ShrDeleteCancelListener(ShrListItemClickListener.this))
				.create().show();
	}
}
