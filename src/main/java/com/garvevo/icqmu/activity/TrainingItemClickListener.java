/*
 * Opens TrainingInfoActivity for a tapped training item. Each item in activity.items holds title,
 * creation time and a relative path at indexes 0, 1 and 2. The path is appended to a fixed portal
 * base to form the remoteURL extra; the title and time go in their own extras.
 */
package com.garvevo.icqmu.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import java.util.ArrayList;
import java.util.List;

final class TrainingItemClickListener implements AdapterView.OnItemClickListener {
    final TrainingContentActivity activity;

    TrainingItemClickListener(TrainingContentActivity activity) {
        super();
        this.activity = activity;
    }

    public final void onItemClick(AdapterView parent, View item, int position, long id) {
        List newsItem = new ArrayList();
        newsItem = (List) this.activity.items.get(position);

        Intent i = new Intent(this.activity, TrainingInfoActivity.class);
        String remoteURL = "http://203.0.113.76:8080/portal/" + ((String)newsItem.get(2));
        i.putExtra("remoteURL", remoteURL);
        i.putExtra("newsTitle", (String)newsItem.get(0));
        i.putExtra("newsCreateTime", (String)newsItem.get(1));
        this.activity.startActivity(i);
    }
}
