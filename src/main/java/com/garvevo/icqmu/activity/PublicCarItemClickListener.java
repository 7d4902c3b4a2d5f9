/*
 * Forwards a tap on a list row to PublicCarListActivity.showDetailPopup, passing the activity, the
 * view with id yktid and the tapped row position.
 */
package com.garvevo.icqmu.activity;

import android.view.View;
import android.widget.AdapterView;

final class PublicCarItemClickListener implements
        android.widget.AdapterView.OnItemClickListener {
    final PublicCarListActivity activity;

    PublicCarItemClickListener(PublicCarListActivity activi) {
        activity=activi;
    }

    public void onItemClick(AdapterView arg0, View arg1, int arg2, long arg3) {
            activity.showDetailPopup(
                    activity,
                    activity.findViewById(R.id.yktid), arg2);
    }
}
