/*
 * Receives the finished record query response, reads its body text under RESPONSE_CONTENT, and
 * passes it to loadRecords on the activity that the query listener belongs to.
 */
package com.garvevo.icqmu.activity;

import android.content.Context;

import com.garvevo.mobile.net.http.android.ui.LoadingTask;

import java.util.Map;

final class MetroCardQueryResponseHandler extends LoadingTask {
	
	final MetroCardQueryClickListener listener;
	
    MetroCardQueryResponseHandler(MetroCardQueryClickListener listener,
            Context context) {
        super(context);
        this.listener = listener;
    }

    @SuppressWarnings("unchecked")
    @Override
    protected final void onResult(Map responseMap) {
        String responseJson = (String) (responseMap
                .get("RESPONSE_CONTENT"));
       
        this.listener.activity.loadRecords(responseJson);
    }
}
