/*
 * Reads RESPONSE_CONTENT from the version lookup result and passes it to IcqmuService.checkUpdate;
 * a failure does nothing.
 */
package com.garvevo.icqmu.service;

import android.util.Log;

import com.garvevo.mobile.net.http.android.dispatch.ResponseListener;

import java.util.Map;

final class VersionResponseHandler implements ResponseListener {

    final IcqmuService service;

    VersionResponseHandler(IcqmuService aBooleanService) {
        this.service = aBooleanService;
    }

    @Override
    public final void onFailure() {
    }

    @Override
    public final void onSuccess(Map result) {
        String versionCode = (String) result.get("RESPONSE_CONTENT");
        Log.i("longMsg", String.valueOf(versionCode));
        // A missing value, or the text "null" in any letter case, ends handling without an update
        // check.
        if ((versionCode == null) || (versionCode.equalsIgnoreCase("null"))) {
            return;
        } else {
            service.checkUpdate(versionCode);
        }
    }
}
