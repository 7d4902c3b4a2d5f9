/*
 * Dialog button handler for Select_SWHQR_Activity whose click leaves the activity untouched, so
 * pressing the button only dismisses the dialog.
 */
package com.garvevo.icqmu.activity;

import android.content.DialogInterface;

final class SwhqrCancelDialogListener implements DialogInterface.OnClickListener {
    final Select_SWHQR_Activity activity;

    SwhqrCancelDialogListener(Select_SWHQR_Activity select_SWHQR_Activity) {
        this.activity = select_SWHQR_Activity;
    }

    @Override
    public final void onClick(DialogInterface arg0, int arg1) {
    }
}
