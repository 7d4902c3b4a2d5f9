/*
 * Handles the back button of RepairInfoActivity by reopening the screen named in fromPage with the
 * same zone, then finishing the detail screen.
 */
package com.garvevo.icqmu.activity;

import android.content.Intent;
import android.view.View;

final class RepairInfoBackListener implements android.view.View.OnClickListener {
    final RepairInfoActivity activity;

    RepairInfoBackListener(RepairInfoActivity activi) {
        activity=activi;
    }

    public void onClick(View v) {
        // Only "list" and "query" reopen a screen; any other value just finishes, and a null
        // fromPage throws here.
        if (activity.fromPage.equals("list")) {
            Intent intent=new Intent(activity,QueryListActivity.class);
            intent.putExtra("zone", activity.zone);
            activity.startActivity(intent);
        }
        if (activity.fromPage.equals("query")) {
            Intent intent=new Intent(activity,QueryRepairActivity.class);
            intent.putExtra("zone", activity.zone);
            activity.startActivity(intent);
        }
        activity.finish();
    }
}
