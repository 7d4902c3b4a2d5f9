/*
 * Click handler that finishes the SubmitRepairActivity it holds, which closes the form screen and
 * returns to the previous one.
 */
package com.garvevo.icqmu.activity;

import android.view.View;

final class SubmitRepairCloseClickListener implements View.OnClickListener {
    final SubmitRepairActivity activity;

    SubmitRepairCloseClickListener(SubmitRepairActivity submitRepairActivity) {
        this.activity = submitRepairActivity;
    }

    @Override
    public final void onClick(View v) {
        this.activity.finish();
    }
}
