/*
 * Click handler that opens OASW_NewHQRListActivity and passes mainId, cainId, the action code and
 * both spinner lists as extras.
 */
package com.garvevo.icqmu.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import java.util.ArrayList;

final class OpenHqrListListener implements View.OnClickListener {

    final OASW_NewInfoActivity activity;

    OpenHqrListListener(OASW_NewInfoActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v)
    {
        Intent openHqrListIntent = new Intent(activity, OASW_NewHQRListActivity.class);
        Bundle bd = new Bundle();
        // The key names match the ones OpenSelectJsrListener and DeleteResponseHandler use; method
        // is the only extra that this listener alone sends.
        bd.putString("mainId", activity.mainId);
        bd.putString("cadt_cainID", activity.cainId);
        bd.putString("method", activity.actionCode);
        // The casts require the activity's lists to be ArrayLists; any other List type throws
        // ClassCastException here.
        bd.putStringArrayList("spinnerList", (ArrayList)activity.spinnerLabels);
        bd.putStringArrayList("spinnerListID", (ArrayList)activity.spinnerIds);
        openHqrListIntent.putExtras(bd);
        activity.startActivity(openHqrListIntent);
    }
}
