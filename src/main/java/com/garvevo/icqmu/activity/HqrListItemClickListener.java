/*
 * Item click handler for the list in OASW_NewHQRListActivity: it records the tapped position in
 * pageIndex and shows a confirmation dialog naming the entry's hqr value, wiring its buttons to
 * HqrDeleteConfirmListener and HqrDeleteCancelListener.
 */
package com.garvevo.icqmu.activity;

import android.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;

import java.util.Map;

/**
 * 新公文删除会签人(新公文会签人列表)
 */
final class HqrListItemClickListener implements AdapterView.OnItemClickListener
{
	final OASW_NewHQRListActivity activity;

	HqrListItemClickListener(OASW_NewHQRListActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public final void onItemClick(AdapterView<?> arg0, View arg1,
			int position, long id)
	{
		// Stored before the dialog opens because the confirm listener reads the row back through
		// pageIndex, not through position.
		activity.pageIndex = position;

		new AlertDialog.Builder(activity)
				.setTitle("提示")
				.setIcon(android.R.drawable.ic_dialog_info)
				.setMessage(
						"确定删除会签人,"
								+ ((Map<String, Object>) activity.items.get(position)).get("hqr")
								.toString().trim() + "？")
				.setPositiveButton("确定", new HqrDeleteConfirmListener(HqrListItemClickListener.this))
				.setNegativeButton("取消", new HqrDeleteCancelListener(HqrListItemClickListener.this))
				.create().show();
	}
}
