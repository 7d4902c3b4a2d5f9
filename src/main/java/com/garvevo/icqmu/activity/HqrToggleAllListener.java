/*
 * Inverts the checked state of each row in the Select_HQR_Activity result list, moves checkedCount
 * by one per row, and then calls collectSelected. When the count is zero and no rows exist, it
 * shows a hint dialog instead.
 */
package com.garvevo.icqmu.activity;

import android.view.View;

import com.garvevo.position.PositionAdapter;

final class HqrToggleAllListener implements View.OnClickListener {

	final Select_HQR_Activity activity;

	HqrToggleAllListener(Select_HQR_Activity activity) {
		this.activity = activity;
	}

	public final void onClick(View v) {
		// 反选 boolean取反再赋值
		if (activity.checkedCount != 0) {
			// 反选
			for (int i = 0; i < activity.items.size(); i++) {
				// Example: rows that are checked, unchecked, unchecked with a count of 1 become
				// unchecked, checked, checked with a count of 2.
				if (PositionAdapter.getCheckedStates().get(i)) {
					// 若已经选中则选择取消
					PositionAdapter.getCheckedStates().put(i, false);
					activity.checkedCount--;
				} else {
					PositionAdapter.getCheckedStates().put(i, true);
					activity.checkedCount++;
				}
			}
			Select_HQR_Activity.collectSelected(activity);
		} else {
			//连续点击切换选中状态
			if (activity.items.size() != 0) {
				// adapter 已经有值则遍历选择
				for (int i = 0; i < activity.items.size(); i++) {
					if (PositionAdapter.getCheckedStates().get(i)) {
						// 若已经选中则选择取消
						PositionAdapter.getCheckedStates().put(i, false);
						activity.checkedCount--;
					} else {
						PositionAdapter.getCheckedStates().put(i, true);
						activity.checkedCount++;
					}
				}
				Select_HQR_Activity.collectSelected(activity);
			} else {	
				// Text in the search box leads to the re-enter hint, and an empty box leads to the
				// select hint.
				if(!activity.queryEdit.getText().toString().trim().equals("")){
					activity.showReenterHint();
				}else{
					activity.showSelectHint();
				}
			}
		}
	}
}
