/*
 * Handles taps on list rows. A directory is opened through loadDirectory. A file becomes
 * selectedPath and goes to confirmSelection. In mode 1 only directories are listed, so a tap there
 * always navigates.
 */
package com.garvevo.mobile.filechooser;

import android.view.View;
import android.widget.AdapterView;

import java.io.File;
import java.util.List;

/**
 * ListView监听器
 *
 */
final class ItemClickListener implements AdapterView.OnItemClickListener {

    final FileChooser chooser;

    ItemClickListener(FileChooser fileChooser) {
        super();
        chooser = fileChooser;
    }

    @Override
    public final void onItemClick(AdapterView aAdapterView, View aView, int aIndex, long aLong) {
        List file = (List) chooser.fileEntries.get(aIndex);
        File newFile = new File((String) file.get(1));
        if (newFile.isDirectory()) {
            chooser.loadDirectory((String) file.get(1));
        } else {
            chooser.selectedPath = newFile.getPath();
            chooser.confirmSelection();
        }
    }
}
