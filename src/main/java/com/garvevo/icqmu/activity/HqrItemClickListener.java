/*
 * On a tap in the recipient list, records the row and asks for confirmation, naming the row's hqr
 * value. Confirm runs DeleteConfirmListener; cancel only closes the dialog.
 */
package com.garvevo.icqmu.activity;

import android.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import java.util.Map;

final class HqrItemClickListener implements OnItemClickListener {

	final OAFWJSRListActivity owner;

	HqrItemClickListener(OAFWJSRListActivity owner) {
		this.owner = owner;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Stored before the dialog opens so that DeleteConfirmListener later reads the same row.
		owner.selectedIndex = position;
		new AlertDialog.Builder(owner).setTitle("提示")
				.setIcon(android.R.drawable.ic_dialog_info)
				.setMessage("确定删除接受人,"+((Map) owner.entries.get(position)).get("hqr").toString().trim()+"？")
				.setPositiveButton("确定", new DeleteConfirmListener(this))
				.setNegativeButton("取消", new DeleteCancelListener(this))
				.create().show();

	}

}
