/*
 * Stores the text of the item chosen in the flats spinner into spareTwo, reading it from
 * flatsAdapter at the selected position. Both callbacks keep the spinner visible, since 0 is
 * View.VISIBLE.
 */
package com.garvevo.icqmu.activity;

import android.view.View;
import android.widget.AdapterView;

final class SubmitRepairSecondSpinnerListener implements AdapterView.OnItemSelectedListener {
    final SubmitRepairActivity activity;

    SubmitRepairSecondSpinnerListener(SubmitRepairActivity submitRepairActivity) {
        this.activity = submitRepairActivity;
    }

    @Override
    public final void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
        this.activity.spareTwo = this.activity.flatsAdapter.getItem(position).toString();
        adapterView.setVisibility(0);
    }

    @Override
    public final void onNothingSelected(AdapterView<?> adapterView) {
        adapterView.setVisibility(0);
    }
}
