/*
 * Opens RepairInfoActivity for a tapped repair-list row, passing the row's first column as bxid,
 * the list's zone, and from set to "list", which RepairInfoBackListener reads to reopen
 * QueryListActivity; the list itself is not finished.
 */
package com.garvevo.icqmu.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import java.util.ArrayList;
import java.util.List;

final class QueryListItemClickListener implements android.widget.AdapterView.OnItemClickListener {
     final QueryListActivity activity;

    QueryListItemClickListener(QueryListActivity activi) {
        activity=activi;
    }

    public void onItemClick(AdapterView arg0, View arg1, int arg2, long arg3) {
        List<String> rowDetail = new ArrayList<String>();
        // Each entry of activity.rows is a list of strings; index 0 holds the order id.
        rowDetail = (List<String>) activity.rows.get(arg2);
        Intent intent = new Intent(activity,RepairInfoActivity.class);
        intent.putExtra("bxid", rowDetail.get(0).toString());
        intent.putExtra("zone", activity.zone);
        intent.putExtra("from", "list");
        activity.startActivity(intent);
    }
}
