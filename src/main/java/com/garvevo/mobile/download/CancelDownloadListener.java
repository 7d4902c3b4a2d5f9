/*
 * Cancel button of the progress dialog: it dismisses the dialog, sets cancelled so the download
 * loop stops after its current write, and marks the download unsuccessful.
 */
package com.garvevo.mobile.download;

import android.content.DialogInterface;

final class CancelDownloadListener implements DialogInterface.OnClickListener {

    final DownloadDialog dialog;

    CancelDownloadListener(DownloadDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
        this.dialog.cancelled = true;
        this.dialog.success = false;
    }
}
