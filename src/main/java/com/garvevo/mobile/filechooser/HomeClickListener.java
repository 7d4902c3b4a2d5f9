/*
 * Home button of the popup; it reloads the storage root, which also resets currentPath and
 * selectedPath through loadDirectory.
 */
package com.garvevo.mobile.filechooser;

import android.view.View;

final class HomeClickListener implements android.view.View.OnClickListener {

    final FileChooser chooser;

    HomeClickListener(FileChooser fileChooser) {
        super();
        chooser = fileChooser;
    }

    @Override
    public final void onClick(View v) {
        chooser.loadDirectory(chooser.rootPath);
    }

}
