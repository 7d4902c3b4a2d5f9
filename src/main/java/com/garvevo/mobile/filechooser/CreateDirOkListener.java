/*
 * Positive button of the create-folder dialog. It checks the typed name, creates the folder under
 * the chooser's current directory, then reloads that directory so the new folder appears.
 */
package com.garvevo.mobile.filechooser;

import android.content.DialogInterface;
import android.util.Log;
import android.widget.EditText;
import android.widget.Toast;

import java.io.File;

final class CreateDirOkListener implements DialogInterface.OnClickListener {

    final CreateDirClickListener createDirListener;

    CreateDirOkListener(CreateDirClickListener createDirClickListener, EditText addDir) {
        super();
        createDirListener = createDirClickListener;
        nameInput = addDir;
    }

    private final EditText nameInput;

    @Override
    public final void onClick(final DialogInterface dialog, final int which) {
        final String newDirName = nameInput.getText().toString();
        // A blank or whitespace-only name is rejected with a toast and nothing is created.
        if (newDirName.trim().equals("")) {
            Toast.makeText(createDirListener.chooser.context, "请输入文件夹名称!", Toast.LENGTH_LONG).show();
            return;
        }
        // A name containing "/" would put the folder in a different directory, so it is rejected;
        // for example "a/b" is refused.
        if (newDirName.indexOf("/") >= 0) {
            Toast.makeText(createDirListener.chooser.context, "文件夹名称不能包含'/'字符!", Toast.LENGTH_LONG).show();
            return;
        }
        // 新文件夹
        File sdCardDir = new File(createDirListener.chooser.currentPath + "/" + newDirName);
        // 确定文件夹名字是否在路径下唯一
        if (sdCardDir.exists()) {
            // An existing file or folder with that name is reported and left alone, and no reload
            // happens.
            Toast.makeText(createDirListener.chooser.context, "文件名称已存在!", Toast.LENGTH_LONG).show();
        } else {
            try {
                sdCardDir.mkdir();
                // The dialog is dismissed before the list is reloaded through loadDirectory with
                // currentPath.
                dialog.dismiss();
                //刷新列表
                createDirListener.chooser.loadDirectory(createDirListener.chooser.currentPath);
            } catch (final Exception e) {
                Log.e("haha", "create file fail!");
                Toast.makeText(createDirListener.chooser.context, "文件夹创建失败!", Toast.LENGTH_LONG).show();
            }
        }
    }
}
