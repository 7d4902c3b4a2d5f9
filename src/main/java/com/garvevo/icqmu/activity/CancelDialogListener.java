/*
 * Negative-button handler for the delete-recipient confirmation that JsrItemClickListener builds;
 * it cancels the dialog, so no delete request is sent.
 */
package com.garvevo.icqmu.activity;

import android.content.DialogInterface;

final class CancelDialogListener implements android.content.DialogInterface.OnClickListener {

    final JsrItemClickListener listener;

    CancelDialogListener(JsrItemClickListener jsritemclicklistener)
    {
        listener = jsritemclicklistener;
    }

    @Override
    public final void onClick(DialogInterface dialoginterface, int i)
    {
        dialoginterface.cancel();
    }
}
