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
		if(activity.selectedCount != 0){
			for (int i = 0; i < activity.items.size(); i++) {
				if(PositionAdapter.getCheckedStates().get(i)){
					PositionAdapter.getCheckedStates().put(i,false);
					activity.selectedCount --;
				}
			}
			Select_HQR_Activity.refreshSelection(activity);
		} else {
			if (activity.items.size() != 0) {
				// adapter 已经有值则遍历选择
				for (int i = 0; i < activity.items.size(); i++) {
					if(PositionAdapter.getCheckedStates().get(i)){
						PositionAdapter.getCheckedStates().put(i, false);
						activity.selectedCount --;
					}
				}
				Select_HQR_Activity.refreshSelection(activity);
			} else {
				if(!activity.queryEdit.getText().toString().trim().equals("")){
					activity.showRequeryDialog();
				}else{
					activity.showQueryFirstDialog();
				}
			}
		}
	}
}
