/*
 * Supplies a fixed grid of three items, each built from d_gridview_item with an icon and a label
 * taken from the same index of two parallel arrays.
 */
package com.garvevo.icqmu.activity;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

public final class PublicMainGridAdapter extends BaseAdapter {

    private Context context;

    /**
     * getCount follows this array, so icons must hold at least as many entries, in the same order,
     * or getView throws.
     */
    private String names[] = { "江北机场", "火车北站", "菜园坝车站" };

    private int[] icons = { R.drawable.pmg1, R.drawable.pmg2, R.drawable.pmg3 };

    LayoutInflater inflater;

    public PublicMainGridAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(this.context);
    }

    public int getCount() {

        return names.length;
    }

    public Object getItem(int arg0) {

        return arg0;
    }

    public long getItemId(int arg0) {

        return arg0;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        Log.i("PublicMainGridViewAdapter", "GETVIEW " + position);
        // Inflates a new view on every call and logs the position, replacing any recycled
        // convertView.
        convertView = inflater.inflate(R.layout.d_gridview_item, null);
        ImageView iv = (ImageView) convertView.findViewById(R.id.main_gv_iv);
        TextView tv = (TextView) convertView.findViewById(R.id.main_gv_tv);
        iv.setImageResource(icons[position]);
        tv.setText(names[position]);
        return convertView;
    }

}
