/*
 * Shows StopCarActivity's entries list, a list of string rows, in a list view using the wages item
 * layout. The count and the rows are read straight from entries on each call. The adapter
 * therefore reflects whatever that list holds when the list view next asks.
 */
package com.garvevo.icqmu.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

import com.garvevo.icqmu.activity.R;

public final class StopCarListAdapter extends BaseAdapter {
    final StopCarActivity activity;

    public StopCarListAdapter(StopCarActivity stopCarActivity) {
        this.activity = stopCarActivity;
    }

    @Override
    public final int getCount() {
        return this.activity.entries.size();
    }

    @Override
    public final Object getItem(int position) {
        // Gives back the position as an Integer rather than the row itself.
        return Integer.valueOf(position);
    }

    @Override
    public final long getItemId(int position) {
        return (long) position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        View view = LayoutInflater.from(this.activity).inflate(R.layout.wages_list_item, null);
        // Rows need at least eleven entries. Indexes 4 and 5 fill the first two views at 15sp, and
        // indexes 9 and 10 fill the last two at 16sp.
        List<String> row = (List) this.activity.entries.get(position);
        TextView tv1 = (TextView) view.findViewById(R.id.wages_item_1);
        tv1.setTextSize(15.0f);
        tv1.setText((CharSequence) row.get(4));
        TextView tv2 = (TextView) view.findViewById(R.id.wages_item_2);
        tv2.setTextSize(15.0f);
        tv2.setText((CharSequence) row.get(5));
        TextView tv3 = (TextView) view.findViewById(R.id.wages_item_3);
        tv3.setTextSize(16.0f);
        tv3.setText((CharSequence) row.get(9));
        TextView tv4 = (TextView) view.findViewById(R.id.wages_item_4);
        tv4.setTextSize(16.0f);
        tv4.setText((CharSequence) row.get(10));
        return view;
    }
}
