/*
 * Closes CardReportHistoryActivity when the view it is attached to is clicked, by calling finish
 * on the activity passed in.
 */
package com.garvevo.icqmu.activity;

import android.view.View;

final class CardReportHistoryCloseListener implements android.view.View.OnClickListener {
    final CardReportHistoryActivity activity;
    CardReportHistoryCloseListener(CardReportHistoryActivity activi) {
        activity=activi;
    }
    public void onClick(View v) {
        activity.finish();
    }
}
