/*
 * Negative button of the create-folder dialog; it closes only that dialog, leaving the directory
 * and the list unchanged.
 */
package com.garvevo.mobile.filechooser;

import android.content.DialogInterface;

final class CreateDirCancelListener implements DialogInterface.OnClickListener {

    final CreateDirClickListener createDirListener;

    CreateDirCancelListener(CreateDirClickListener createDirClickListener) {
        super();
        createDirListener = createDirClickListener;
    }

    @Override
    public final void onClick(final DialogInterface dialog, final int which) {
        dialog.dismiss();
    }
}
