/*
 * Button handler for the blank-query alert built by JsrQueryClickListener; onClick ignores its
 * arguments and the stored listener.
 */
package com.garvevo.icqmu.activity;

import android.content.DialogInterface;

/**
 * 查询条件为空提示框的按钮监听，不做任何操作
 */
final class InputEmptyDialogListener implements DialogInterface.OnClickListener {
    final JsrQueryClickListener owner;

    InputEmptyDialogListener(JsrQueryClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
