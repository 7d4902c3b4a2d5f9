/*
 * Background loading task that reads its result map under the RESPONSE_CONTENT key. It passes that
 * value, cast to String, to the static StopCarActivity.loadRecords together with the activity.
 */
package com.garvevo.icqmu.activity;

import android.content.Context;

import java.util.Map;

import com.garvevo.mobile.net.http.android.ui.LoadingTask;

/**
 * Hands the raw response body, which may be null, to StopCarActivity.loadRecords.
 */
final class StopCarResponseHandler extends LoadingTask {
    final StopCarActivity activity;

    StopCarResponseHandler(StopCarActivity stopCarActivity, Context context) {
        super(context);
        this.activity = stopCarActivity;
    }

    @Override
    protected final void onResult(Map result) {
        StopCarActivity.loadRecords(this.activity, (String) result.get("RESPONSE_CONTENT"));
    }
}
