/*
 * Shows the rows of PublicCarListActivity.records, each a list whose entry at index 2 becomes the
 * text of publiccar_list_item; the row count follows records.size().
 */
package com.garvevo.icqmu.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

public final class PublicCarListAdapter extends BaseAdapter {
    final PublicCarListActivity activity;

    public PublicCarListAdapter(PublicCarListActivity activi) {
        activity=activi;
    }

    public int getCount() {
        return activity.records.size();
    }

    /**
     * The item is the position itself rather than the record, so data must be read from
     * activity.records.
     */
    public Object getItem(int position) {
        return position;
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        // A new view is inflated on every call, so convertView is never reused.
        View v = LayoutInflater.from(activity).inflate(
                R.layout.publiccar_list_item, null);
        List oneRecord = (List) activity.records.get(position);
        ((TextView) v.findViewById(R.id.publiccar_item_1)).setText((CharSequence)(oneRecord.get(2)));
        return v;
    }

}
