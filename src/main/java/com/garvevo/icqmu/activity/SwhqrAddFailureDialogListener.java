/*
 * Handles the OK button of the failure dialog raised by SwhqrAddResponseHandler. The click adds
 * nothing beyond AlertDialog's own dismissal.
 */
package com.garvevo.icqmu.activity;

import android.content.DialogInterface;

final class SwhqrAddFailureDialogListener implements DialogInterface.OnClickListener {
    final SwhqrAddResponseHandler handler;

    SwhqrAddFailureDialogListener(SwhqrAddResponseHandler swhqrAddResponseHandler) {
        this.handler = swhqrAddResponseHandler;
    }

    @Override
    public final void onClick(DialogInterface arg0, int arg1) {
    }
}
