/*
 * Opens SubsidyContentActivity for the tapped subsidy row, passing the row's strings, its mainId
 * and a stutas flag of "1"; TongFaGongZiItemClickListener opens the same activity with "2".
 */
package com.garvevo.icqmu.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import java.util.ArrayList;
import java.util.List;

final class SubsidyItemClickListener implements AdapterView.OnItemClickListener {
    final SubsidyActivity activity;

    SubsidyItemClickListener(SubsidyActivity activity) {
        super();
        this.activity = activity;
    }

    public final void onItemClick(AdapterView parent, View item, int position, long id) {
        List subsidyItem = new ArrayList();
        subsidyItem = (List) this.activity.subsidyItems.get(position);

        Intent i = new Intent(this.activity, SubsidyContentActivity.class);
        Bundle b = new Bundle();
        // The cast needs the row to be an ArrayList, which SubsidyLoadCallback builds; index 5 is
        // mainId in that order.
        b.putStringArrayList("ContentData", (ArrayList) subsidyItem);
        String mainid = (String)subsidyItem.get(5);
        b.putString("mainid", mainid);
        //标记
        b.putString("stutas", "1");
        i.putExtras(b);
        this.activity.startActivity(i);
    }
}
