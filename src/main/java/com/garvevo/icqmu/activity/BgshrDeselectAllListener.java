/*
 * Handles the deselect-all click. If the list has rows, it clears their selection and redraws. If
 * the list is empty, it shows a prompt chosen by whether the query box holds text.
 */
package com.garvevo.icqmu.activity;

import android.view.View;

import com.garvevo.position.PositionAdapter;

final class BgshrDeselectAllListener implements View.OnClickListener {

	final Select_BGSHR_Activity activity;
	
	BgshrDeselectAllListener(Select_BGSHR_Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// The selected count and the empty-list test pick the branch. Both non-empty branches
		// clear the same entries in PositionAdapter's shared selection map.
		if(activity.selectedCount != 0) {
			for(int i=0;i<activity.items.size();i++) {
				// Expects a map entry for every index below items.size(). Each entry switched from
				// true to false lowers the count by one, so three selected rows take it from 3 to
				// 0.
				if(PositionAdapter.getSelectionMap().get(i).booleanValue()) {
					PositionAdapter.getSelectionMap().put(i, false);
					activity.selectedCount --;
				}
			}
			Select_BGSHR_Activity.refreshSelection(activity);
		} else if(activity.items.size() != 0) {
			for(int i=0;i<activity.items.size();i++) {
				if(PositionAdapter.getSelectionMap().get(i).booleanValue()) {
					PositionAdapter.getSelectionMap().put(i, false);
					activity.selectedCount --;
				}
			}
			Select_BGSHR_Activity.refreshSelection(activity);
		} else {
			// A query made only of spaces counts as empty after trim(), so it leads to the
			// query-first dialog.
			if (!activity.queryEdit.getText().toString().trim().equals("")) {
				activity.showRequeryDialog();
			} else {
				activity.showQueryFirstDialog();
			}
		}
	}
}
