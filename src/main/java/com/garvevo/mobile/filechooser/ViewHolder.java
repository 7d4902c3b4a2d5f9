/*
 * Holds one list row's name, icon and checkbox views, so FileListAdapter can reuse them from the
 * row tag without looking them up again.
 */
package com.garvevo.mobile.filechooser;

import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

public final class ViewHolder {

    final FileListAdapter adapter;

    //文件名称
    public TextView nameText;
    //文件图标
    public ImageView iconView;
    //选择框
    public CheckBox checkBox;

    public ViewHolder(FileListAdapter fileListAdapter) {
        super();
        adapter = fileListAdapter;
    }
}
