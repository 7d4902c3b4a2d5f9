/*
 * Turns the label picked in the login screen's save-duration spinner into the CookieDate code
 * stored in RepairLoginActivity.selectedOption, which RepairLoginClickListener sends with the
 * login form.
 */
package com.garvevo.icqmu.activity;

import android.view.View;
import android.widget.AdapterView;

final class RepairLoginSaveDurationListener implements android.widget.AdapterView.OnItemSelectedListener{
     final RepairLoginActivity activity;

    RepairLoginSaveDurationListener(RepairLoginActivity activi){
        activity=activi;
    }

    public void onItemSelected(AdapterView arg0, View arg1, int arg2, long arg3) {
        // Labels map to codes: no saving gives "0", one day "1", one month "2" and one year "3";
        // any other label leaves selectedOption unchanged.
        if(activity.spinnerAdapter.getItem(arg2).toString().equals("不保存")){
            activity.selectedOption="0";
        }
        if(activity.spinnerAdapter.getItem(arg2).toString().equals("保存一天")){
            activity.selectedOption="1";
        }
        if(activity.spinnerAdapter.getItem(arg2).toString().equals("保存一月")){
            activity.selectedOption="2";
        }
        if(activity.spinnerAdapter.getItem(arg2).toString().equals("保存一年")){
            activity.selectedOption="3";
        }
        // The spinner is made visible again on every selection, and also when nothing is selected.
        arg0.setVisibility(View.VISIBLE);
    }

    public void onNothingSelected(AdapterView arg0) {
        arg0.setVisibility(View.VISIBLE);
    }
}
