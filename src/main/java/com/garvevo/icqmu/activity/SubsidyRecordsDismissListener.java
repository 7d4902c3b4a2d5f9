/*
 * Click handler that closes the PopupWindow passed in at construction; the activity reference is
 * kept but not used in onClick.
 */
package com.garvevo.icqmu.activity;

import android.view.View;
import android.widget.PopupWindow;

final class SubsidyRecordsDismissListener implements View.OnClickListener {
    final SubsidyRecordsActivity activity;
    private final PopupWindow window;

    SubsidyRecordsDismissListener(SubsidyRecordsActivity activity, PopupWindow window) {
        super();
        this.activity = activity;
        this.window = window;
    }

    public void onClick(View v) {
        this.window.dismiss();
    }
}
