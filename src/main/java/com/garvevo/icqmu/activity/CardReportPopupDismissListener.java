/*
 * Closes the PopupWindow handed in at construction when the view is clicked; the stored activity
 * reference is never read by onClick.
 */
package com.garvevo.icqmu.activity;

import android.view.View;
import android.widget.PopupWindow;

/**
 * 关闭弹出窗口的监听
 *
 */
final class CardReportPopupDismissListener implements View.OnClickListener {
    final CardReportHistoryActivity activity;
    private final PopupWindow popup;

    CardReportPopupDismissListener(CardReportHistoryActivity activity, PopupWindow popup) {
        this.activity = activity;
        this.popup = popup;
    }
    @Override
    public void onClick(View arg0) {
        popup.dismiss();
    }
}
