/*
 * OK button of the popup; it passes the current selection to confirmSelection.
 */
package com.garvevo.mobile.filechooser;

import android.view.View;

final class OkClickListener implements android.view.View.OnClickListener {

    final FileChooser chooser;

    OkClickListener(FileChooser fileChooser) {
        super();
        chooser = fileChooser;
    }

    @Override
    public final void onClick(View v) {
        // After onClick sets selectedPath to the storage root, this check always passes.
        if ((chooser.selectedPath) != null) {
            // 弹出确认对话
            chooser.confirmSelection();
        }
    }
}
