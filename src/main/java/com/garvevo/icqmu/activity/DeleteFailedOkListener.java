/*
 * OK-button handler for the dialog that DeleteResponseHandler shows when the server refuses a
 * delete; it does nothing, so the dialog simply closes.
 */
package com.garvevo.icqmu.activity;

import android.content.DialogInterface;

final class DeleteFailedOkListener implements DialogInterface.OnClickListener {

    final DeleteResponseHandler handler;

    DeleteFailedOkListener(DeleteResponseHandler deleteresponsehandler)
    {
        handler = deleteresponsehandler;
    }

    @Override
    public final void onClick(DialogInterface dialoginterface, int i)
    {
    }
}
