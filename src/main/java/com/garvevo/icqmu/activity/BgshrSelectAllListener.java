/*
 * Handles the select-all click. It marks every row of the activity's list as selected in
 * PositionAdapter's shared map and sets the activity's selected count to the row count. With no
 * rows, it shows the same prompts as the deselect-all listener.
 */
package com.garvevo.icqmu.activity;

import android.view.View;

import com.garvevo.position.PositionAdapter;

final class BgshrSelectAllListener implements View.OnClickListener {
	
	final Select_BGSHR_Activity activity;
	
	BgshrSelectAllListener(Select_BGSHR_Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		//如果先查询再全选
		if(activity.selectedCount != 0) {
			for(int i=0;i<activity.items.size();i++) {
				PositionAdapter.getSelectionMap().put(i, true);
			}
			// The count is set outright rather than incremented, so rows that were already
			// selected are not counted twice. For example, 5 rows with 2 selected give a count of
			// 5.
			activity.selectedCount = activity.items.size();
			Select_BGSHR_Activity.refreshSelection(activity);
		} else if (activity.items.size() != 0) {
			for(int i=0;i<activity.items.size();i++) {
				PositionAdapter.getSelectionMap().put(i, true);
			}
			activity.selectedCount = activity.items.size();
			Select_BGSHR_Activity.refreshSelection(activity);
		} else {//页面初次为空或者录入信息后为空
			if (!activity.queryEdit.getText().toString().trim().equals("")) {
				activity.showRequeryDialog();
			} else {
				activity.showQueryFirstDialog();
			}
		}
	}
}
