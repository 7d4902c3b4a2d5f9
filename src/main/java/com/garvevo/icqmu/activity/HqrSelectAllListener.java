/*
 * Marks every row of the Select_HQR_Activity result list as checked and then calls
 * collectSelected. With a zero count and no rows, it shows a hint dialog instead.
 */
package com.garvevo.icqmu.activity;

import android.view.View;

import com.garvevo.position.PositionAdapter;

final class HqrSelectAllListener implements View.OnClickListener {

	final Select_HQR_Activity activity;
	
	HqrSelectAllListener(Select_HQR_Activity activity) {
		this.activity = activity;
	}

	public final void onClick(View v) {
		// adapter映射选择状态
		if(activity.checkedCount != 0){
			for (int i = 0; i < activity.items.size(); i++) {
				PositionAdapter.getCheckedStates().put(i, true);
			}
			// The count is set directly to the row count rather than incremented, so five rows
			// with two already checked give 5, not 7.
			activity.checkedCount = activity.items.size();
			Select_HQR_Activity.collectSelected(activity);
		}else{
			if (activity.items.size() != 0) {
				// adapter 已经有值则遍历选择
				for (int i = 0; i < activity.items.size(); i++) {
					PositionAdapter.getCheckedStates().put(i, true);
				}
				activity.checkedCount = activity.items.size();
				Select_HQR_Activity.collectSelected(activity);
			} else {
				if(!activity.queryEdit.getText().toString().trim().equals("")){
					activity.showReenterHint();
				}else{
					activity.showSelectHint();
				}
			}
		}
	}
}
