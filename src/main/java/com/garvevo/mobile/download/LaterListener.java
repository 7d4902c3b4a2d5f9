/*
 * Handler for the later button on the confirm dialog; it only dismisses the dialog and leaves the
 * download state untouched.
 */
package com.garvevo.mobile.download;

import android.content.DialogInterface;

final class LaterListener implements DialogInterface.OnClickListener {

    final DownloadDialog dialog;

    LaterListener(DownloadDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // 隐藏确认对话框
        dialog.dismiss();
    }
}
