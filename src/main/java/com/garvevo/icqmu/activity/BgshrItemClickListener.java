/*
 * Toggles one row of the search result list. It keeps the activity's selectedCount and
 * selectedNames in step with the shared PositionAdapter checked-state map.
 */
package com.garvevo.icqmu.activity;

import android.view.View;
import android.widget.AdapterView;

import java.util.ArrayList;
import java.util.List;

import com.garvevo.position.PositionAdapter;
import com.garvevo.position.ViewHolder;

//单项点击
final class BgshrItemClickListener implements AdapterView.OnItemClickListener {

	final BgshrQueryResponseHandler responseHandler;
	
	BgshrItemClickListener(BgshrQueryResponseHandler responseHandler) {
		this.responseHandler = responseHandler;
	}

	public final void onItemClick(AdapterView<?> parent, View view,
			int position, long id) {
		ViewHolder holder = (ViewHolder) view.getTag();
		holder.checkBox.toggle();
		// The map is keyed by list position, the same index that the loops below and the
		// toggle-all listener use.
		PositionAdapter.getCheckedStates().put(position, holder.checkBox
				.isChecked());
		if (holder.checkBox.isChecked()) {
			responseHandler.queryListener.activity.selectedCount ++;
		} else {
			responseHandler.queryListener.activity.selectedCount --;
		}
		if(responseHandler.queryListener.activity.selectedCount == 0){
			//已经全不选择了 就不选择了
		}else{
			// The array is rebuilt from scratch on each click by scanning every row. At a count of
			// zero it is left as is, and BgshrSubmitAddListener does not read it then because it
			// checks selectedCount first.
			responseHandler.queryListener.activity.selectedNames = new String[responseHandler.queryListener.activity.selectedCount];
			List<String> temporySelected = new ArrayList<String>();
			for(int i=0; i<responseHandler.queryListener.activity.items.size(); i++){
				if(PositionAdapter.getCheckedStates().get(i)){
					temporySelected.add((String) responseHandler.queryListener.activity.items.get(i));
				}
			}
			//取每个选中项的jsSuinId
			for(int i=0; i<responseHandler.queryListener.activity.selectedNames.length; i++){
				// Rows have the form jsSuinId,suinNameOk,suin_sdinID, so "101,name,7" yields
				// "101".
				responseHandler.queryListener.activity.selectedNames[i] = temporySelected.get(i).split(",")[0]; 
			}
		}
	}
}
