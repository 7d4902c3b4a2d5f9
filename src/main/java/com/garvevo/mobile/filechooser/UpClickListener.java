/*
 * Up button of the popup; it moves one directory level higher but never above the storage root.
 */
package com.garvevo.mobile.filechooser;

import android.view.View;

final class UpClickListener implements android.view.View.OnClickListener {

    final FileChooser chooser;

    UpClickListener(FileChooser fileChooser) {
        super();
        chooser = fileChooser;
    }

    @Override
    public final void onClick(View v) {

        if (chooser.currentPath.equals(chooser.rootPath)) {
            return;
        } else {
            // The last segment is cut off, so "/mnt/sdcard/Download" becomes "/mnt/sdcard". If the
            // parent fails loadDirectory's check, the view stays where it is.
            chooser.loadDirectory(chooser.currentPath.substring(0, chooser.currentPath.lastIndexOf("/")));
        }
    }
}
