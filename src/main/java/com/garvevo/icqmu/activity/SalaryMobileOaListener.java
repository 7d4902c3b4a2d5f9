/*
 * Opens MobileOAActivity from SalaryActivity when the view it is attached to is clicked, leaving
 * SalaryActivity on the back stack.
 */
package com.garvevo.icqmu.activity;

import android.content.Intent;
import android.view.View;

final class SalaryMobileOaListener implements android.view.View.OnClickListener {
    final SalaryActivity activity;

    SalaryMobileOaListener(SalaryActivity activi) {
        activity=activi;
    }

    public void onClick(View v) {
        Intent intent = new Intent(activity, MobileOAActivity.class);
        activity.startActivity(intent);
    }
}
