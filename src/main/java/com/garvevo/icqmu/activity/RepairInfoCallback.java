/*
 * Receives the result map of a finished LoadingTask request and passes the response body, stored
 * as a string under RESPONSE_CONTENT, to RepairInfoActivity.loadInfo.
 */
package com.garvevo.icqmu.activity;

import android.content.Context;

import java.util.Map;

import com.garvevo.mobile.net.http.android.ui.LoadingTask;

final class RepairInfoCallback extends LoadingTask {
    final RepairInfoActivity activity;

    RepairInfoCallback(RepairInfoActivity activi, Context context) {
        super(context);
        activity=activi;
    }

    @Override
    protected void onResult(Map result) {
        String repairInfoResponse = (String) result.get("RESPONSE_CONTENT");
        activity.loadInfo(repairInfoResponse);

    }
}
