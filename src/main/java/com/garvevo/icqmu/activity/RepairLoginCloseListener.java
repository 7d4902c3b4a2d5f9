/*
 * Closes RepairLoginActivity when the view it is attached to is clicked, by calling finish.
 */
package com.garvevo.icqmu.activity;

import android.view.View;

final class RepairLoginCloseListener implements android.view.View.OnClickListener {
    final RepairLoginActivity activity;

    RepairLoginCloseListener(RepairLoginActivity activi) {
        activity=activi;
    }

    public void onClick(View v) {
        activity.finish();
    }

}
