/*
 * Dismisses the PopupWindow given at construction when the view it is attached to is clicked,
 * leaving PublicCarListActivity itself open.
 */
package com.garvevo.icqmu.activity;

import android.view.View;
import android.widget.PopupWindow;

final class PublicCarPopupDismissListener implements
        android.view.View.OnClickListener {
    final PublicCarListActivity activity;
    private final PopupWindow popup;

    PublicCarPopupDismissListener(PublicCarListActivity activi,PopupWindow window) {
        activity=activi;
        popup=window;
    }

    public void onClick(View v) {
        popup.dismiss();
    }
}
