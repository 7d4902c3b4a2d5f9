/*
 * Empty button handler tied to an HqrQueryListener; the owner is stored at construction and
 * onClick never touches it.
 */
package com.garvevo.icqmu.activity;

import android.content.DialogInterface;

/**
 * 提示框的按钮监听，不做任何操作
 */
final class HqrDismissListener implements DialogInterface.OnClickListener {
    final HqrQueryListener owner;

    HqrDismissListener(HqrQueryListener owner) {
        this.owner = owner;
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {
    }

}
