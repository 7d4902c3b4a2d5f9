/*
 * Cancel button of the chooser popup; it closes the popup without calling onFileSelected.
 */
package com.garvevo.mobile.filechooser;

import android.view.View;

final class CancelClickListener implements android.view.View.OnClickListener {

    final FileChooser chooser;

    CancelClickListener(FileChooser fileChooser) {
        super();
        chooser = fileChooser;
    }

    @Override
    public final void onClick(View v) {
        chooser.popupWindow.dismiss();
    }
}
