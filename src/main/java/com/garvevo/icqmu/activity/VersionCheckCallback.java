/*
 * Receives the version check reply and passes its body text to the loading screen's checkVersion;
 * a missing body, or the text "null" in any letter case, ends the callback without a check, and a
 * failed request does nothing.
 */
package com.garvevo.icqmu.activity;

import android.util.Log;

import com.garvevo.mobile.net.http.android.dispatch.ResponseListener;

import java.util.Map;

final class VersionCheckCallback implements ResponseListener {
	final VersionCheckTask task;

	VersionCheckCallback(VersionCheckTask task) {
		this.task = task;
	}

	@SuppressWarnings("unchecked")
	@Override
	public final void onSuccess(Map responseMap) {
		
		String responseJson = (String) (responseMap.get("RESPONSE_CONTENT"));
		Log.i("longMsg", String.valueOf(responseJson));
		if(responseJson == null || responseJson.equalsIgnoreCase("null"))
		{
			return;
		}
		task.activity.checkVersion(responseJson);
	}

	@Override
	public final void onFailure() {
	}
}
