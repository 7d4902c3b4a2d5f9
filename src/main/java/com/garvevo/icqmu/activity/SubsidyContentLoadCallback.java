/*
 * Passes the raw reply text of the subsidy detail request to the activity's parseResult, which
 * does all parsing and display.
 */
package com.garvevo.icqmu.activity;

import android.content.Context;

import java.util.Map;

import com.garvevo.mobile.net.http.android.ui.LoadingTask;

final class SubsidyContentLoadCallback extends LoadingTask {
    final SubsidyContentActivity activity;

    SubsidyContentLoadCallback(SubsidyContentActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    protected final void onResult(Map result) {
        String content = (String) result.get("RESPONSE_CONTENT");
        this.activity.parseResult(content);
    }
}
