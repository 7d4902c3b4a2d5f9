package com.garvevo.icqmu.activity;

import android.view.View;

import com.garvevo.position.PositionAdapter;

/**
 * 全选按钮的监听
 *
 */
final class JsrSelectAllClickListener implements View.OnClickListener {
    final Select_JSR_Activity activity;

    JsrSelectAllClickListener(Select_JSR_Activity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        // Both branches mark every loaded row and set the count to the row total, e.g. 5 rows
        // gives selectedCount 5.
        if(activity.selectedCount!=0){
            for (int i = 0; i < activity.items.size(); i++) {
                PositionAdapter.getCheckedStates().put(i, true);
            }

            activity.selectedCount=activity.items.size();

            // Redraws the list so the checkboxes reflect the new states.
            Select_JSR_Activity.refreshSelection(activity);
        }else{
            if(activity.items.size()!=0){
                for (int i = 0; i < activity.items.size(); i++) {
                    PositionAdapter.getCheckedStates().put(i, true);
                }
                activity.selectedCount=activity.items.size();
                Select_JSR_Activity.refreshSelection(activity);
            }else{
                // With no rows loaded, a non-blank search box triggers a query instead of
                // selecting; a blank box shows the no-selection prompt.
                if(!activity.searchInput.getText().toString().trim().equals("")){
                    activity.queryList();
                }else{
                    activity.showNoSelection();
                }
            }

        }
    }
}
