/*
 * Receives the server reply to a repair submission started by RepairSubmitClickListener and, on
 * success, shows a toast and clears the form's three text fields through that listener's activity.
 */
package com.garvevo.icqmu.activity;

import android.content.Context;
import android.widget.Toast;

import java.util.Map;

import com.garvevo.mobile.net.http.android.ui.LoadingTask;

final class RepairSubmitCallback extends LoadingTask {
    final RepairSubmitClickListener clickListener;

    RepairSubmitCallback(RepairSubmitClickListener clickListener, Context context) {
        super(context);
        this.clickListener = clickListener;
    }

    @Override
    protected final void onResult(Map result) {
        String content = (String) result.get("RESPONSE_CONTENT");

        // Success is found by searching the reply text, and only a match starting after its first
        // character counts; any other reply leaves the form unchanged and shows nothing.
        int index = content.indexOf("报修成功！");
        if(index > 0) {
            Toast.makeText(this.clickListener.activity, "报修成功！", Toast.LENGTH_SHORT).show();

            this.clickListener.activity.roomEdit.setText("");
            this.clickListener.activity.repairItemEdit.setText("");
            this.clickListener.activity.repairDescEdit.setText("");
        }
    }
}
