/*
 * Dismisses the popup window passed in at construction when the view it is set on is clicked; the
 * activity reference plays no part in this.
 */
package com.garvevo.icqmu.activity;

import android.view.View;
import android.widget.PopupWindow;

final class StopCarPopupDismissListener implements View.OnClickListener {
    final StopCarActivity activity;
    private final PopupWindow popupWindow;

    StopCarPopupDismissListener(StopCarActivity stopCarActivity, PopupWindow popupWindow2) {
        this.activity = stopCarActivity;
        this.popupWindow = popupWindow2;
    }

    @Override
    public final void onClick(View v) {
        this.popupWindow.dismiss();
    }
}
