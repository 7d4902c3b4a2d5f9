/*
 * List adapter for the subsidy records screen that shows three cells of each row in
 * activity.records. Rows are flat lists of cell strings built by SubsidyRecordsLoadCallback from
 * an HTML table. getItem returns only the position.
 */
package com.garvevo.icqmu.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

public final class SubsidyRecordsListAdapter extends BaseAdapter {
    final SubsidyRecordsActivity activity;

    public SubsidyRecordsListAdapter(SubsidyRecordsActivity activity) {
        super();
        this.activity = activity;
    }

    public final int getCount() {
        return activity.records.size();
    }

    public final Object getItem(int position) {
        return position;
    }

    public final long getItemId(int position) {
        return ((long)position);
    }

    public final View getView(int position, View convertView, ViewGroup parent) {
        View itemView = LayoutInflater.from(activity).inflate(R.layout.subsidy_records_list_item, null);
        List record = (List) activity.records.get(position);

        TextView tv1 = (TextView) itemView.findViewById(R.id.butieone);
        TextView tv2 = (TextView)itemView.findViewById(R.id.butietwo);
        TextView tv3 = (TextView)itemView.findViewById(R.id.butiethree);

        // Reads cells 5, 10 and 11, so every row must have at least twelve cells or get throws
        // IndexOutOfBoundsException.
        tv1.setText((CharSequence) record.get(5));
        tv2.setText((CharSequence) record.get(10));
        tv3.setText((CharSequence) record.get(11));

        return itemView;
    }


}
