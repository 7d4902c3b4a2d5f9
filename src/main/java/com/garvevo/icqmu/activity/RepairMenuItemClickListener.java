/*
 * Routes the first three entries of RepairActivity's menu list to the repair screens, passing the
 * activity's zone to each as an extra.
 */
package com.garvevo.icqmu.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

final class RepairMenuItemClickListener implements android.widget.AdapterView.OnItemClickListener {
    final RepairActivity activity;

    RepairMenuItemClickListener(RepairActivity activi) {
        activity=activi;
    }

     public void onItemClick(AdapterView arg0, View arg1, int arg2, long arg3) {
        // Position 0 opens QueryListActivity, 1 RepairLoginActivity and 2 QueryRepairActivity;
        // RepairActivity is not finished, and any other position does nothing.
        switch(arg2) {
        case 0:
            Intent intent = new Intent(activity,QueryListActivity.class);
            intent.putExtra("zone", activity.zone);
            activity.startActivity(intent);
            break;
        case 1:
            Intent intent2 = new Intent(activity,RepairLoginActivity.class);
            intent2.putExtra("zone", activity.zone);
            activity.startActivity(intent2);
            break;
        case 2:
            Intent intent3 = new Intent(activity,QueryRepairActivity.class);
            intent3.putExtra("zone", activity.zone);
            activity.startActivity(intent3);
            break;
        default:
            break;
        }
    }
}
