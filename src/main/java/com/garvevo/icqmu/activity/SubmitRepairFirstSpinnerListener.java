/*
 * Stores the text of the item chosen in the type spinner into spareOne, reading it from
 * typeAdapter at the selected position. Both callbacks keep the spinner visible, since 0 is
 * View.VISIBLE.
 */
package com.garvevo.icqmu.activity;

import android.view.View;
import android.widget.AdapterView;

final class SubmitRepairFirstSpinnerListener implements AdapterView.OnItemSelectedListener {
    final SubmitRepairActivity activity;

    SubmitRepairFirstSpinnerListener(SubmitRepairActivity submitRepairActivity) {
        this.activity = submitRepairActivity;
    }

    @Override
    public final void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
        this.activity.spareOne = this.activity.typeAdapter.getItem(position).toString();
        adapterView.setVisibility(0);
    }

    @Override
    public final void onNothingSelected(AdapterView<?> adapterView) {
        adapterView.setVisibility(0);
    }
}
