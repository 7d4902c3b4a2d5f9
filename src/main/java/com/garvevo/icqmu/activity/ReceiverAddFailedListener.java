/*
 * Button handler for the add-failed alert shown by JsrSubmitCallback; onClick ignores both
 * arguments and the stored callback.
 */
package com.garvevo.icqmu.activity;

import android.content.DialogInterface;

/**
 * 添加接受人失败
 *
 */
final class ReceiverAddFailedListener implements DialogInterface.OnClickListener {
    final JsrSubmitCallback owner;

    ReceiverAddFailedListener(JsrSubmitCallback owner) {
        this.owner = owner;
    }
    @Override
    public void onClick(DialogInterface arg0, int arg1) {
    }
}
