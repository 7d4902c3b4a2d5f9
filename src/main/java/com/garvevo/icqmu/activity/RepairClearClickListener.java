/*
 * Click handler that empties the room, repair item and description fields of the repair form,
 * leaving every other field on the activity as it was.
 */
package com.garvevo.icqmu.activity;

import android.view.View;

final class RepairClearClickListener implements View.OnClickListener {
    final SubmitRepairActivity activity;

    RepairClearClickListener(SubmitRepairActivity activity) {
        super();
        this.activity = activity;
    }

    public final void onClick(View v) {
        this.activity.roomEdit.setText("");
        this.activity.repairItemEdit.setText("");
        this.activity.repairDescEdit.setText("");
    }
}
