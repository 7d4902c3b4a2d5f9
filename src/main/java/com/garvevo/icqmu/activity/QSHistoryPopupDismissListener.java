/*
 * Dismisses the PopupWindow given at construction when the view it is attached to is clicked,
 * leaving QSHistoricalRecordsActivity open.
 */
package com.garvevo.icqmu.activity;

import android.view.View;
import android.widget.PopupWindow;

final class QSHistoryPopupDismissListener implements android.view.View.OnClickListener {
    final QSHistoricalRecordsActivity activity;
    private final PopupWindow popup;

    QSHistoryPopupDismissListener(QSHistoricalRecordsActivity activi,PopupWindow window) {
        activity=activi;
        popup=window;
    }

    public void onClick(View v) {
        popup.dismiss();
    }
}
