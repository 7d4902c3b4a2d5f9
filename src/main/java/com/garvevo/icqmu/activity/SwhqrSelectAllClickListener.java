package com.garvevo.icqmu.activity;

import android.view.View;

import com.garvevo.position.PositionAdapter;

/**
 * 全选按钮的监听
 *
 */
final class SwhqrSelectAllClickListener implements View.OnClickListener {
    final Select_SWHQR_Activity activity;

    SwhqrSelectAllClickListener(Select_SWHQR_Activity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        // Both branches mark every loaded row and set the count to the row total, e.g. 5 rows
        // gives checkedCount 5.
        if(activity.checkedCount!=0){
            for (int i = 0; i < activity.items.size(); i++) {
                PositionAdapter.getCheckedStates().put(i, true);
            }

            activity.checkedCount=activity.items.size();

            // Redraws the list so the checkboxes reflect the new states.
            Select_SWHQR_Activity.collectSelected(activity);
        }else{
            if(activity.items.size()!=0){
                for (int i = 0; i < activity.items.size(); i++) {
                    PositionAdapter.getCheckedStates().put(i, true);
                }
                activity.checkedCount=activity.items.size();
                Select_SWHQR_Activity.collectSelected(activity);
            }else{
                // With no rows loaded, a non-blank search box shows the re-enter prompt instead of
                // selecting; a blank box shows the no-selection prompt.
                if(!activity.queryEdit.getText().toString().trim().equals("")){
                    activity.showReenterHint();
                }else{
                    activity.showSelectHint();
                }
            }

        }
    }
}
