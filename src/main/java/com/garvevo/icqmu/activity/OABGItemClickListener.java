/*
 * Opens OABGInfoActivity for the tapped OABGActivity row. Each entry of items is read as a list of
 * strings with at least six elements, since indexes 1, 3 and 5 are passed on.
 */
package com.garvevo.icqmu.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.garvevo.icqmu.config.AppConfig;

import java.util.List;

final class OABGItemClickListener implements AdapterView.OnItemClickListener{
	final OABGActivity activity;
	OABGItemClickListener(OABGActivity oaBGActivity) {
		this.activity=oaBGActivity;
	}
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		List<String> item = (List<String>) activity.items
				.get(position);
		Intent jumpIntent = new Intent(activity,
				OABGInfoActivity.class);
		// 传递mainID的参数信息
		jumpIntent.putExtra(AppConfig.mainIdParam, item
				.get(3));
		// 传递cainIDOne的参数信息
		jumpIntent.putExtra(AppConfig.cainIdOneParam, item
				.get(5));
		// 传递cadt_cpdtID为公文标题标识
		jumpIntent.putExtra("cadt_cpdtIDTitle", item
				.get(1));
		activity.startActivity(jumpIntent);
	}
}
