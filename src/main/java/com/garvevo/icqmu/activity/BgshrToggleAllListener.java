/*
 * Inverts the checked state of every row in the Select_BGSHR_Activity result list, moves
 * selectedCount by one per row, and then calls Select_BGSHR_Activity.refreshSelection. When the
 * count is zero and there are no rows, it shows a hint dialog instead.
 */
package com.garvevo.icqmu.activity;

import android.view.View;

import com.garvevo.position.PositionAdapter;

//切换选择点击事件
final class BgshrToggleAllListener implements View.OnClickListener{

	final Select_BGSHR_Activity activity;
	
	BgshrToggleAllListener(Select_BGSHR_Activity activity) {
		this.activity = activity;
	}

	public final void onClick(View v) {
		if(activity.selectedCount != 0){
			//反选
			for(int i=0; i<activity.items.size(); i++){
				// Example: three rows with only row 0 checked and a count of 1 end with rows 1 and
				// 2 checked and a count of 2.
				if(PositionAdapter.getCheckedStates().get(i)){
					//若已经选中则选择取消
					PositionAdapter.getCheckedStates().put(i, false);
					activity.selectedCount--;
				}else{
					PositionAdapter.getCheckedStates().put(i, true);
					activity.selectedCount++;
				}
			}
			Select_BGSHR_Activity.refreshSelection(activity);
		}else{
			//连续点击切换选中状态
			if(activity.items.size() != 0){
				// adapter 已经有值则遍历选择
				for(int i=0; i<activity.items.size(); i++)
				{
					if(PositionAdapter.getCheckedStates().get(i)){
						//若已经选中则选择取消
						PositionAdapter.getCheckedStates().put(i, false);
						activity.selectedCount--;
					}else{
						PositionAdapter.getCheckedStates().put(i, true);
						activity.selectedCount++;
					}
				}
				Select_BGSHR_Activity.refreshSelection(activity);
			} else {
				// The hint depends on the search box: text there gets the requery dialog, and an
				// empty box gets the query-first dialog.
				if(!activity.queryEdit.getText().toString().trim().equals("")){
					activity.showRequeryDialog();
				}else{
					activity.showQueryFirstDialog();
				}
			}
		}
	}
}
