/*
 * When a result row is tapped, toggles that row's check box and keeps the selection state of
 * Select_SWHQR_Activity in step. The new state is written to the shared PositionAdapter
 * checked-state map and checkedCount moves by one. selectedIds is then rebuilt from all checked
 * rows. SelectSwhqrSubmitClickListener reads checkedCount and selectedIds, so every toggle has to
 * pass through here.
 */
package com.garvevo.icqmu.activity;

import android.view.View;
import android.widget.AdapterView;

import java.util.ArrayList;
import java.util.List;

import com.garvevo.position.PositionAdapter;
import com.garvevo.position.ViewHolder;

final class SwhqrItemCheckToggleListener implements AdapterView.OnItemClickListener {
    final SwhqrQueryResponseHandler handler;

    SwhqrItemCheckToggleListener(SwhqrQueryResponseHandler swhqrQueryResponseHandler) {
        this.handler = swhqrQueryResponseHandler;
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // The tapped view must carry a ViewHolder as its tag, or this cast throws
        // ClassCastException.
        ViewHolder holder = (ViewHolder) view.getTag();
        holder.checkBox.toggle();
        PositionAdapter.getCheckedStates().put(position, holder.checkBox.isChecked());
        if (holder.checkBox.isChecked()) {
            Select_SWHQR_Activity select_SWHQR_Activity = this.handler.listener.activity;
            select_SWHQR_Activity.checkedCount = select_SWHQR_Activity.checkedCount + 1;
        } else {
            Select_SWHQR_Activity select_SWHQR_Activity2 = this.handler.listener.activity;
            select_SWHQR_Activity2.checkedCount = select_SWHQR_Activity2.checkedCount - 1;
        }
        // At zero, selectedIds keeps its previous contents; the submit listener checks
        // checkedCount before using it.
        if (this.handler.listener.activity.checkedCount != 0) {
            // Rebuild the selected ids from the first field of every checked item
            this.handler.listener.activity.selectedIds = new String[this.handler.listener.activity.checkedCount];
            List<String> selectedValues = new ArrayList<>();
            for (int i = 0; i < this.handler.listener.activity.items.size(); i++) {
                // Every row index up to items.size() must have an entry in the checked-state
                // map.
                if (((Boolean) PositionAdapter.getCheckedStates().get(i)).booleanValue()) {
                    selectedValues.add((String) this.handler.listener.activity.items.get(i));
                }
            }
            for (int j = 0; j < this.handler.listener.activity.selectedIds.length; j++) {
                // Only the part before the first comma is kept, so "12,Name,7" gives "12".
                // checkedCount must equal the number of true entries, otherwise get(j) runs past
                // the end of selectedValues.
                this.handler.listener.activity.selectedIds[j] = ((String) selectedValues.get(j)).split(",")[0];
            }
        }
    }
}
