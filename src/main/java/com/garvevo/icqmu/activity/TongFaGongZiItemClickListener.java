/*
 * Opens SubsidyContentActivity for the tapped TongFaGongZi row, passing the row's strings, a
 * stutas flag of "2" and its mainId, the same extras SubsidyItemClickListener sends with flag "1".
 */
package com.garvevo.icqmu.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import java.util.ArrayList;
import java.util.List;

final class TongFaGongZiItemClickListener implements AdapterView.OnItemClickListener {
    final TongFaGongZiActivity activity;

    TongFaGongZiItemClickListener(TongFaGongZiActivity activity) {
        super();
        this.activity = activity;
    }

    public final void onItemClick(AdapterView parent, View item, int position, long id) {
        List subsidyItem = new ArrayList();
        subsidyItem = (List) this.activity.items.get(position);

        Intent i = new Intent(this.activity, SubsidyContentActivity.class);
        Bundle b = new Bundle();
        b.putStringArrayList("ContentData", (ArrayList) subsidyItem);
        b.putString("stutas", "2");
        // TongFaGongZi rows hold four strings, so mainId sits at index 3 here rather than at index
        // 5 as in subsidy rows.
        String mainid = (String)subsidyItem.get(3);
        b.putString("mainid", mainid);
        i.putExtras(b);
        this.activity.startActivity(i);
    }
}
