/*
 * List adapter for the subsidy screen that shows three of the six strings each row holds in
 * activity.subsidyItems. The row order comes from SubsidyLoadCallback: gz_ffsj, gz_sfhj,
 * gz_ysgzhj, gz_yfhj, gz_kkhj, mainId. getItem returns only the boxed position.
 */
package com.garvevo.icqmu.activity;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

public final class SubsidyListAdapter extends BaseAdapter {
    final SubsidyActivity activity;

    public SubsidyListAdapter(SubsidyActivity activity) {
        super();
        this.activity = activity;
    }

    public final int getCount() {
        return this.activity.subsidyItems.size();
    }

    public final Object getItem(int position) {
        return Integer.valueOf(position);
    }

    public final long getItemId(int position) {
        return ((long)position);
    }

    public final View getView(int position, View convertView, ViewGroup parent) {
        // A new row view is inflated on every call; convertView is not reused.
        View itemView = LayoutInflater.from(this.activity).inflate(R.layout.jiaowu_list_item, null);
        List subsidyItem = (List) this.activity.subsidyItems.get(position);

        Log.i("msg",String.valueOf(position));

        TextView tv1 = (TextView) itemView.findViewById(R.id.detailed7);
        TextView tv2 = (TextView)itemView.findViewById(R.id.detailed8);
        TextView tv3 = (TextView)itemView.findViewById(R.id.detailed11);

        // Shows index 0 (gz_ffsj), then index 3 (gz_yfhj), then index 1 (gz_sfhj).
        tv1.setText((CharSequence) subsidyItem.get(0));
        tv2.setText((CharSequence)subsidyItem.get(3));
        tv3.setText((CharSequence)subsidyItem.get(1));

        return itemView;
    }
}
