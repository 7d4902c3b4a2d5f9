/*
 * Clears every checked row of Select_SWHQR_Activity: each row marked true in PositionAdapter's
 * shared map is set false and checkedCount falls by one, after which the activity goes to
 * collectSelected. Both outer branches run the same clearing loop. Only with checkedCount at zero
 * and no rows loaded is a prompt shown instead.
 */
package com.garvevo.icqmu.activity;

import android.view.View;

import com.garvevo.position.PositionAdapter;

/**
 * 全取消按钮的监听
 *
 */
final class SwhqrDeselectClickListener implements View.OnClickListener {
    final Select_SWHQR_Activity activity;

    SwhqrDeselectClickListener(Select_SWHQR_Activity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        if(activity.checkedCount!=0){
            for (int i = 0; i < activity.items.size(); i++) {
                // Only rows that were true are counted down; e.g. 2 of 4 rows checked takes
                // checkedCount from 2 to 0.
                if(PositionAdapter.getCheckedStates().get(i)){
                    PositionAdapter.getCheckedStates().put(i, false);
                    activity.checkedCount--;
                }
            }
            // collectSelected is called after the map and count change, so it works on the cleared
            // state.
            Select_SWHQR_Activity.collectSelected(activity);
        }else{
            if(activity.items.size()!=0){
                for (int i = 0; i < activity.items.size(); i++) {
                    if(PositionAdapter.getCheckedStates().get(i)){
                        PositionAdapter.getCheckedStates().put(i, false);
                        activity.checkedCount--;
                    }
                }
                Select_SWHQR_Activity.collectSelected(activity);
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
