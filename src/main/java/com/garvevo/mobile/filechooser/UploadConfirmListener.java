/*
 * Confirm button of the mode 0 upload dialog.
 */
package com.garvevo.mobile.filechooser;

import android.content.DialogInterface;

final class UploadConfirmListener implements DialogInterface.OnClickListener {

    final FileChooser chooser;

    UploadConfirmListener(FileChooser fileChooser) {
        super();
        chooser = fileChooser;
    }

    /**
     *  (non Java-doc) 
     * @see android.content.DialogInterface.OnClickListener#onClick(android.content.DialogInterface, int)
     */
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // The popup is closed first, then the chosen file path goes to the subclass's
        // onFileSelected.
        chooser.popupWindow.dismiss();
        chooser.onFileSelected(chooser.selectedPath);
    }
}
