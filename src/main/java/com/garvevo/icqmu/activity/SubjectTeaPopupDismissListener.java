/*
 * Dismisses the popup window passed in at construction when its view is clicked; the
 * SubjectTeaActivity reference is not involved in the click.
 */
package com.garvevo.icqmu.activity;

import android.view.View;
import android.widget.PopupWindow;

final class SubjectTeaPopupDismissListener implements View.OnClickListener {
    final SubjectTeaActivity activity;
    private final PopupWindow popupWindow;

    SubjectTeaPopupDismissListener(SubjectTeaActivity subjectTeaActivity, PopupWindow popupWindow2) {
        this.activity = subjectTeaActivity;
        this.popupWindow = popupWindow2;
    }

    @Override
    public final void onClick(View v) {
        this.popupWindow.dismiss();
    }
}
