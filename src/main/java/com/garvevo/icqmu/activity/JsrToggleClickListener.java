/*
 * Inverts the mark of each loaded row in PositionAdapter's shared map, changing checkedCount by
 * one per row, then hands the activity to collectSelected. Both outer branches run the same loop.
 * Only with checkedCount at zero and no rows loaded does it show a prompt instead of toggling.
 */
package com.garvevo.icqmu.activity;

import android.view.View;

import com.garvevo.position.PositionAdapter;

/**
 * 反选按钮的监听
 *
 */
final class JsrToggleClickListener implements View.OnClickListener {
    final Select_JSR_Activity activity;

    JsrToggleClickListener(Select_JSR_Activity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        if(activity.checkedCount!=0){
            // e.g. 5 rows with 2 checked: 2 decrements and 3 increments take checkedCount from 2
            // to 3.
            for (int i = 0; i < activity.items.size(); i++) {
                // The Boolean from get(i) is unboxed, so every index below items.size() needs an
                // entry in the map.
                if(PositionAdapter.getCheckedStates().get(i)){
                    PositionAdapter.getCheckedStates().put(i, false);
                    activity.checkedCount--;
                }else{
                    PositionAdapter.getCheckedStates().put(i, true);
                    activity.checkedCount++;
                }
            }
            // Called after the loop so collectSelected sees the inverted marks and final count.
            Select_JSR_Activity.collectSelected(activity);
        }else{
            if(activity.items.size()!=0){
                for (int i = 0; i < activity.items.size(); i++) {
                    if(PositionAdapter.getCheckedStates().get(i)){
                        PositionAdapter.getCheckedStates().put(i, false);
                        activity.checkedCount--;
                    }else{
                        PositionAdapter.getCheckedStates().put(i, true);
                        activity.checkedCount++;
                    }
                }
                // With the count at zero every row is false, so this loop marks all rows and
                // leaves checkedCount equal to items.size().
                Select_JSR_Activity.collectSelected(activity);
            }else{
                // With no rows loaded, a non-blank search box shows the re-enter prompt; a blank one
                // shows the no-selection prompt.
                if(!activity.queryEdit.getText().toString().trim().equals("")){
                    activity.showReenterHint();
                }else{
                    activity.showSelectHint();
                }
            }

        }
    }
}
