/*
 * Click handler for the subsidy records screen that closes it by calling finish on its activity.
 */
package com.garvevo.icqmu.activity;

import android.view.View;

final class SubsidyRecordsBackListener implements View.OnClickListener {
    final SubsidyRecordsActivity activity;

    SubsidyRecordsBackListener(SubsidyRecordsActivity activity) {
        super();
        this.activity = activity;
    }

    public void onClick(View v) {
        this.activity.finish();
    }
}
