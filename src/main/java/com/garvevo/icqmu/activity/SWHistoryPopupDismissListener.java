/*
 * Dismisses the PopupWindow given at construction when the view it is attached to is clicked,
 * leaving SWHistoricalRecordsActivity open.
 */
package com.garvevo.icqmu.activity;

import android.view.View;
import android.widget.PopupWindow;

final class SWHistoryPopupDismissListener implements
        android.view.View.OnClickListener {
    final SWHistoricalRecordsActivity activity;
    private final PopupWindow popup;

    SWHistoryPopupDismissListener(SWHistoricalRecordsActivity activi, PopupWindow window) {
        activity=activi;
        popup = window;
    }

    public void onClick(View v) {
        popup.dismiss();
    }
}
