/*
 * Leaves the selection screen for OASW_NewHQRListActivity without submitting anything, passing
 * mainId, cadtCainId, method and both spinner lists as extras. These are the same extras
 * SwhqrAddResponseHandler sets on success, so the list screen opens the same way on either path.
 */
package com.garvevo.icqmu.activity;

import android.content.Intent;
import android.view.View;

import java.util.ArrayList;

final class SwhqrOpenListClickListener implements View.OnClickListener {
    final Select_SWHQR_Activity activity;

    SwhqrOpenListClickListener(Select_SWHQR_Activity select_SWHQR_Activity) {
        this.activity = select_SWHQR_Activity;
    }

    @Override
    public final void onClick(View v) {
        Intent intent = new Intent(this.activity, OASW_NewHQRListActivity.class);
        intent.putExtra("mainId", this.activity.mainId);
        intent.putExtra("cadt_cainID", this.activity.cadtCainId);
        intent.putExtra("method", this.activity.method);
        intent.putStringArrayListExtra("spinnerList", (ArrayList) this.activity.spinnerNames);
        intent.putStringArrayListExtra("spinnerListID", (ArrayList) this.activity.spinnerIds);
        this.activity.startActivity(intent);
        this.activity.finish();
    }
}
