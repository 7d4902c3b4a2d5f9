/*
 * Unchecks every checked row of the Select_HQR_Activity result list, lowers checkedCount once per
 * row it unchecks, and then calls Select_HQR_Activity.collectSelected. With a zero count and no
 * rows, it shows a hint instead.
 */
package com.garvevo.icqmu.activity;

import android.view.View;

import com.garvevo.position.PositionAdapter;

final class HqrDeselectAllListener implements View.OnClickListener
{

	final Select_HQR_Activity activity;
	
	HqrDeselectAllListener(Select_HQR_Activity activity) {
		this.activity = activity;
	}

	public final void onClick(View v) {
		//adapter stuff 全不选择的两种充分条件
		if(activity.checkedCount != 0){
			for (int i = 0; i < activity.items.size(); i++) {
				// Only checked rows are touched, so four rows with two checked go from a count of
				// 2 to 0.
				if(PositionAdapter.getCheckedStates().get(i)){
					PositionAdapter.getCheckedStates().put(i,false);
					activity.checkedCount --;
				}
			}
			Select_HQR_Activity.collectSelected(activity);
		} else {
			if (activity.items.size() != 0) {
				// adapter 已经有值则遍历选择
				for (int i = 0; i < activity.items.size(); i++) {
					if(PositionAdapter.getCheckedStates().get(i)){
						PositionAdapter.getCheckedStates().put(i, false);
						activity.checkedCount --;
					}
				}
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
