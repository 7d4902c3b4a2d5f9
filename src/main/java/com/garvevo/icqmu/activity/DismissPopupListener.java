/*
 * Click handler bound to one PopupWindow, passed in by OASW_NewInfoActivity, that dismisses that
 * popup whenever the view is clicked.
 */
package com.garvevo.icqmu.activity;

import android.view.View;
import android.widget.PopupWindow;

final class DismissPopupListener implements View.OnClickListener {

    final OASW_NewInfoActivity activity;
    private final PopupWindow popup;

    DismissPopupListener(OASW_NewInfoActivity activity, PopupWindow popupwindow)
    {
        this.activity = activity;
        popup = popupwindow;
    }

    @Override
    public final void onClick(View v)
    {
        popup.dismiss();
    }
}
