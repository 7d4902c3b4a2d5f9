/*
 * Closes RepairActivity when the view it is attached to is clicked, by calling finish.
 */
package com.garvevo.icqmu.activity;

import android.view.View;

final class RepairCloseListener implements android.view.View.OnClickListener {
     final RepairActivity activity;

    RepairCloseListener(RepairActivity activi) {
        activity=activi;
    }

    public void onClick(View v) {
        activity.finish();
    }
}
