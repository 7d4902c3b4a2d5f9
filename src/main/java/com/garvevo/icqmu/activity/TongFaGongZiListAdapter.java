/*
 * List adapter for the TongFaGongZi screen, showing the first three strings of each row in
 * activity.items using the same row layout and view ids as SubsidyListAdapter. Rows come from
 * TongFaGongZiLoadCallback; getItem returns only the position.
 */
package com.garvevo.icqmu.activity;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

public final class TongFaGongZiListAdapter extends BaseAdapter {
    final TongFaGongZiActivity activity;

    public TongFaGongZiListAdapter(TongFaGongZiActivity activity) {
        super();
        this.activity = activity;
    }

    public final int getCount() {
        return this.activity.items.size();
    }

    public final Object getItem(int position) {
        return Integer.valueOf(position);
    }

    public final long getItemId(int position) {
        return ((long)position);
    }

    public final View getView(int position, View convertView, ViewGroup parent) {
        // A new row view is inflated on every call, and the position is logged under the "msg"
        // tag.
        View itemView = LayoutInflater.from(this.activity).inflate(R.layout.jiaowu_list_item, null);
        List subsidyItem = (List) this.activity.items.get(position);

        Log.i("msg",String.valueOf(position));

        TextView tv1 = (TextView) itemView.findViewById(R.id.detailed7);
        TextView tv2 = (TextView)itemView.findViewById(R.id.detailed8);
        TextView tv3 = (TextView)itemView.findViewById(R.id.detailed11);

        // Shows fields 0 to 2 in row order: gz_ffsj, gz_yfhj, gz_sfhj.
        tv1.setText((CharSequence) subsidyItem.get(0));
        tv2.setText((CharSequence)subsidyItem.get(1));
        tv3.setText((CharSequence)subsidyItem.get(2));

        return itemView;
    }
}
