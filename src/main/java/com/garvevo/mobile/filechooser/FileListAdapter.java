/*
 * Turns the chooser's entry list into rows, each showing a file name and a folder or file icon.
 * The entries are the two-element name-and-path lists built by FileChooser.loadDirectory. getView
 * reads the path at index 1 and checks the file system on every bind to pick the icon. Rows are
 * recycled through a ViewHolder kept in each row's tag.
 */
package com.garvevo.mobile.filechooser;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.garvevo.icqmu.activity.R;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 文件列表适配器
 *
 */
public final class FileListAdapter extends BaseAdapter {

    private List items = new ArrayList();
    private Map cacheMapA;
    private Map cacheMapB;

    private Context context;
    private LayoutInflater inflater;
    private List files;

    private Bitmap iconOne;
    private Bitmap iconTwo;
    private Bitmap dirIcon;
    private Bitmap fileIcon;

    public FileListAdapter(Context context, List files) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        if (files != null && files.size() > 0) {
            cacheMapA = new HashMap();
            cacheMapB = new HashMap();
        }
        this.files = files;
        // Four bitmaps are decoded for each adapter, and FileChooser builds a new adapter every
        // time a directory loads.
        iconOne = BitmapFactory.decodeResource(context.getResources(), R.drawable.icon1);
        iconTwo = BitmapFactory.decodeResource(context.getResources(), R.drawable.icon2);
        dirIcon = BitmapFactory.decodeResource(context.getResources(), R.drawable.dir);
        fileIcon = BitmapFactory.decodeResource(context.getResources(), R.drawable.file);
    }

    @Override
    public final int getCount() {
        return files.size();
    }

    @Override
    public final Object getItem(int i) {
        return files.get(i);
    }

    @Override
    public final long getItemId(int i) {
        // The position doubles as the row id.
        return i;
    }

    @Override
    public final View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        // A row is inflated and its holder stored as a tag only when no recycled view is offered;
        // otherwise the holder comes back from the tag.
        if (null == view) {
            view = inflater.inflate(R.layout.file_list_item, null);
            viewHolder = new ViewHolder(this);
            items.add(viewHolder);

            // TextView
            viewHolder.nameText = (TextView) view.findViewById(R.id.filetext);
            // ImageView
            viewHolder.iconView = (ImageView) view.findViewById(R.id.fileicon);
            // CheckBox
            viewHolder.checkBox = (CheckBox) view.findViewById(R.id.file_check);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }

        // populate

        List entry = (List) files.get(i);
        // The shown name is taken from the path at index 1, which gives the same last segment as
        // the name stored at index 0.
        File file = new File((String) entry.get(1));

        viewHolder.nameText.setText(file.getName());
        // The file is checked at each bind, so the icon shows what is on disk when the row is
        // displayed.
        if (file.isDirectory()) {
            viewHolder.iconView.setImageBitmap(dirIcon);
        } else {
            viewHolder.iconView.setImageBitmap(fileIcon);
        }

        return view;
    }

}
