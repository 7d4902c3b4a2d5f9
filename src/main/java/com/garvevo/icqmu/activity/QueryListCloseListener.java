/*
 * Closes QueryListActivity when the view it is attached to is clicked, by calling finish.
 */
package com.garvevo.icqmu.activity;

import android.view.View;

final class QueryListCloseListener implements android.view.View.OnClickListener {
     final QueryListActivity activity;

    QueryListCloseListener(QueryListActivity activi){
        activity=activi;
    }
    public void onClick(View v) {
        activity.finish();
    }
}
