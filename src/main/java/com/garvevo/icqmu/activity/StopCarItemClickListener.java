/*
 * Opens the detail popup of StopCarActivity for a tapped row, anchored on the yktid view, and
 * passes the row position through.
 */
package com.garvevo.icqmu.activity;

import android.view.View;
import android.widget.AdapterView;

import com.garvevo.icqmu.activity.R;

final class StopCarItemClickListener implements AdapterView.OnItemClickListener {
    final StopCarActivity activity;

    StopCarItemClickListener(StopCarActivity stopCarActivity) {
        this.activity = stopCarActivity;
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // The last row is not clickable when the list has more than one row
        if (this.activity.entries.size() <= 1 || position != this.activity.entries.size() - 1) {
            // For example, with 5 entries a tap at position 4 is ignored and positions 0 to 3
            // open; with a single entry, position 0 still opens.
            this.activity.showDetailPopup(this.activity, this.activity.findViewById(R.id.yktid), position);
        }
    }
}
