/*
 * Handles the open action in SubjectTwoActivity's options popup. It starts SubjectTeaActivity for
 * the row stored in index and then closes the popup.
 */
package com.garvevo.icqmu.activity;

import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;

import java.util.List;

final class SubjectTwoOpenTeaClickListener implements View.OnClickListener {
    final SubjectTwoActivity activity;
    private final PopupWindow popupWindow;

    SubjectTwoOpenTeaClickListener(SubjectTwoActivity subjectTwoActivity, PopupWindow popupWindow2) {
        this.activity = subjectTwoActivity;
        this.popupWindow = popupWindow2;
    }

    @Override
    public final void onClick(View v) {
        Intent intent = new Intent(this.activity, SubjectTeaActivity.class);
        // index must already hold the tapped position. That row's first field becomes dataCodeid,
        // while the screen's own dataId is sent as dataid.
        String name = (String) ((List) this.activity.items.get(this.activity.index)).get(0);
        intent.putExtra("dataCodeid", name);
        intent.putExtra("dataid", this.activity.dataId);
        // dcodings stays "0" if neither type button was pressed.
        intent.putExtra("type", this.activity.dcodings);
        this.activity.startActivity(intent);
        // The popup is dismissed after startActivity, so it does not stay open over the screen
        // when the user comes back.
        this.popupWindow.dismiss();
    }
}
