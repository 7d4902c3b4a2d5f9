/*
 * Closes QueryRepairActivity when the view it is attached to is clicked, by calling finish.
 */
package com.garvevo.icqmu.activity;

import android.view.View;

final class QueryRepairCloseListener implements android.view.View.OnClickListener {
    final QueryRepairActivity activity;

    QueryRepairCloseListener(QueryRepairActivity activi) {
        activity=activi;
    }

    public void onClick(View v) {
        activity.finish();
    }
}
