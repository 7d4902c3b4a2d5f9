/*
 * Opens a salary sub-screen from SalaryActivity's list: position 0 starts SubsidyActivity and
 * position 1 starts TongFaGongZiActivity, with no extras and without finishing SalaryActivity;
 * other positions do nothing.
 */
package com.garvevo.icqmu.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

final class SalaryItemClickListener implements
        android.widget.AdapterView.OnItemClickListener {
    final SalaryActivity activity;

    SalaryItemClickListener(SalaryActivity activi) {
        activity=activi;
    }

    /**
     * The byte parameter is ignored; this constructor only delegates to the one-argument one.
     */
    SalaryItemClickListener(SalaryActivity activi, byte b) {
        this(activi);
    }

    public void onItemClick(AdapterView arg0, View arg1, int arg2, long arg3) {
        switch (arg2) {
        case 0:
            Intent intent = new Intent(activity, SubsidyActivity.class);
            activity.startActivity(intent);
            break;
        case 1:
            Intent intent2 = new Intent(activity, TongFaGongZiActivity.class);
            activity.startActivity(intent2);
            break;
        default:
            break;
        }
    }
}
