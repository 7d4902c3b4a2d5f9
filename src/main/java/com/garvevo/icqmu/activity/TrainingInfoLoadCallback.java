/*
 * Passes the raw reply text of the training detail request to the activity's loadContent, which
 * does all parsing and display.
 */
package com.garvevo.icqmu.activity;

import android.content.Context;

import java.util.Map;

import com.garvevo.mobile.net.http.android.ui.LoadingTask;

final class TrainingInfoLoadCallback extends LoadingTask {
    final TrainingInfoActivity activity;

    TrainingInfoLoadCallback(TrainingInfoActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    protected final void onResult(Map result) {
        String content = (String) result.get("RESPONSE_CONTENT");
        this.activity.loadContent(content);
    }
}
