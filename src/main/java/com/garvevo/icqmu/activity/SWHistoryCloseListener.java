/*
 * Closes SWHistoricalRecordsActivity when the view it is attached to is clicked, by calling
 * finish.
 */
package com.garvevo.icqmu.activity;

import android.view.View;

final class SWHistoryCloseListener implements android.view.View.OnClickListener {
    final SWHistoricalRecordsActivity activity;

    SWHistoryCloseListener(SWHistoricalRecordsActivity activi) {
        activity=activi;
    }

    public void onClick(View v) {
        activity.finish();
    }
}
