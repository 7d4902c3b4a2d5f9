/*
 * Dialog button handler for Select_HQR_Activity whose onClick ignores its arguments and the stored
 * activity, so a press changes no app state.
 */
package com.garvevo.icqmu.activity;

import android.content.DialogInterface;

/**
 * 对话框的按钮监听，不做任何操作
 */
final class HqrDialogClickListener implements DialogInterface.OnClickListener {
    final Select_HQR_Activity activity;

    HqrDialogClickListener(Select_HQR_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
