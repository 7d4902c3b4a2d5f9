/*
 * Dismisses the popup window passed in at construction when its view is clicked; the
 * SubjectTwoActivity reference is not used by the click.
 */
package com.garvevo.icqmu.activity;

import android.view.View;
import android.widget.PopupWindow;

final class SubjectTwoPopupDismissListener implements View.OnClickListener {
    final SubjectTwoActivity activity;
    private final PopupWindow popupWindow;

    SubjectTwoPopupDismissListener(SubjectTwoActivity subjectTwoActivity, PopupWindow popupWindow2) {
        this.activity = subjectTwoActivity;
        this.popupWindow = popupWindow2;
    }

    @Override
    public final void onClick(View v) {
        this.popupWindow.dismiss();
    }
}
