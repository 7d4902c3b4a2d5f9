/*
 * Closes QSHistoricalRecordsActivity when the view it is attached to is clicked, by calling
 * finish.
 */
package com.garvevo.icqmu.activity;

import android.view.View;

final class QSHistoryCloseListener implements android.view.View.OnClickListener {
    final QSHistoricalRecordsActivity activity;

    QSHistoryCloseListener(QSHistoricalRecordsActivity activi) {
        activity=activi;
    }

    public void onClick(View v) {
        activity.finish();
    }
}
