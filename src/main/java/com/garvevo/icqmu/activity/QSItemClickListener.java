/*
 * Opens OAQSInfoActivity for a tapped row and passes three of the row's strings as extras: index 3
 * under mainIdParam, index 5 under cainIdOneParam, and index 1 as the title extra.
 */
package com.garvevo.icqmu.activity;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import com.garvevo.icqmu.config.AppConfig;

import java.util.ArrayList;
import java.util.List;

final class QSItemClickListener implements AdapterView.OnItemClickListener{
	final OAQSActivity activity;
	QSItemClickListener(OAQSActivity oaQSActivity) {
		this.activity=oaQSActivity;						
	}
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Each row must be a List<String> with at least six elements; the new ArrayList is
		// replaced by the row itself on the next step.
		List<String> item = new ArrayList<String>();
		item = (List<String>) activity.rows
				.get(position);
		Intent jumpIntent = new Intent(activity,
				OAQSInfoActivity.class);
		// 传递mainID的参数信息
		jumpIntent.putExtra(AppConfig.mainIdParam, item
				.get(3));
		Log.i("mainid", item.get(3)
				);
		// 传递cainIDOne的参数信息
		jumpIntent.putExtra(AppConfig.cainIdOneParam, item
				.get(5));
		// 传递cadt_cpdtID为公文标题标识
		jumpIntent.putExtra("cadt_cpdtIDTitle", item
				.get(1));
		activity.startActivity(jumpIntent);
	}
}
