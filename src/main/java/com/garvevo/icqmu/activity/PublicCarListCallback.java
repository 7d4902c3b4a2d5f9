/*
 * Receives the result map of a finished LoadingTask request and passes the response body, stored
 * as a string under RESPONSE_CONTENT, to PublicCarListActivity.parseCarList.
 */
package com.garvevo.icqmu.activity;

import android.content.Context;

import java.util.Map;

import com.garvevo.mobile.net.http.android.ui.LoadingTask;

final class PublicCarListCallback extends LoadingTask {
    final PublicCarListActivity activity;

    PublicCarListCallback(PublicCarListActivity activi, Context context) {
        super(context);
        activity=activi;
    }

    @Override
    protected void onResult(Map result) {
        String carListResponse = (String) result.get("RESPONSE_CONTENT");
        activity.parseCarList(carListResponse);

    }
}
