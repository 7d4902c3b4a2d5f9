/*
 * Dialog button handler that cancels the dialog raising the click, whatever the button id, and
 * leaves the activity as it is.
 */
package com.garvevo.icqmu.activity;

import android.content.DialogInterface;

final class StopCarDialogCancelListener implements DialogInterface.OnClickListener {
    final StopCarActivity activity;

    StopCarDialogCancelListener(StopCarActivity stopCarActivity) {
        this.activity = stopCarActivity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int id) {
        dialog.cancel();
    }
}
