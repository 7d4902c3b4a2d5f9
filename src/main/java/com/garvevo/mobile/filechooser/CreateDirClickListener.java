/*
 * Opens a dialog asking for a new folder name.
 */
package com.garvevo.mobile.filechooser;

import android.app.AlertDialog;
import android.view.View;
import android.widget.EditText;

final class CreateDirClickListener implements android.view.View.OnClickListener {

    final FileChooser chooser;

    CreateDirClickListener(FileChooser fileChooser) {
        super();
        chooser = fileChooser;
    }

    @Override
    public final void onClick(View v) {

        // A fresh EditText for each click; the Ok listener gets this same instance, which is how
        // it reads the typed name.
        final EditText dirNameView = new EditText(chooser.context);

        AlertDialog.Builder builder = new AlertDialog.Builder(chooser.context);

        builder.setTitle("请输入文件夹名称").setIcon(android.R.drawable.ic_dialog_info).setView(dirNameView).setNegativeButton("Cancel", new CreateDirCancelListener(this));

        // 确定按钮点击事件处理
        builder.setPositiveButton("Ok", new CreateDirOkListener(this, dirNameView));
        builder.show();
    }
}
