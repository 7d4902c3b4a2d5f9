/*
 * LoadingTask for the Method=98 submit request; its result handler passes the raw response body,
 * possibly null, to the activity's showSubmitResult without decoding it.
 */
package com.garvevo.icqmu.activity;

import android.content.Context;

import com.garvevo.mobile.net.http.android.ui.LoadingTask;

import java.util.Map;

final class SubmitResponseHandler extends LoadingTask {

    final SubmitRequestListener listener;

    SubmitResponseHandler(SubmitRequestListener submitrequestlistener, Context context)
    {
        super(context);
        listener = submitrequestlistener;
    }

    @Override
    protected final void onResult(Map result)
    {
        String data = (String)result.get("RESPONSE_CONTENT");
        listener.activity.showSubmitResult(data);
    }
}
