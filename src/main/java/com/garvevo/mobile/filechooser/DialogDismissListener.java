/*
 * Negative button of the upload confirmation dialog; it closes only that dialog, so the browser
 * popup stays open for another choice.
 */
package com.garvevo.mobile.filechooser;

import android.content.DialogInterface;

final class DialogDismissListener implements DialogInterface.OnClickListener {

    final FileChooser chooser;

    DialogDismissListener(FileChooser fileChooser) {
        super();
        chooser = fileChooser;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int whichButton) {
        dialogInterface.dismiss();
    }
}
