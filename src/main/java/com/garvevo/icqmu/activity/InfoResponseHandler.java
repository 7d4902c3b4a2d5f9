/*
 * LoadingTask whose result handler passes the raw response body, undecoded and possibly null,
 * straight to OASW_NewInfoActivity.parseFileInfo, which handles it from there.
 */
package com.garvevo.icqmu.activity;

import android.content.Context;

import com.garvevo.mobile.net.http.android.ui.LoadingTask;

import java.util.Map;

final class InfoResponseHandler extends LoadingTask {

    final OASW_NewInfoActivity activity;

    InfoResponseHandler(OASW_NewInfoActivity activity, Context context)
    {
        super(context);
        this.activity = activity;
    }

    @Override
    protected final void onResult(Map result)
    {
        String data = (String)result.get("RESPONSE_CONTENT");
        activity.parseFileInfo(data);
    }
}
