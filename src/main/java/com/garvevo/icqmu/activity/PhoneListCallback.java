/*
 * Passes the raw "RESPONSE_CONTENT" text of a finished request to
 * PhoneNumberActivity.loadDepartments, which does all the parsing. The response is not decrypted
 * here.
 */
package com.garvevo.icqmu.activity;

import android.content.Context;

import java.util.Map;

import com.garvevo.mobile.net.http.android.ui.LoadingTask;

	final class PhoneListCallback extends LoadingTask {

		final PhoneNumberActivity activity;

		PhoneListCallback(PhoneNumberActivity activity1, Context context) {
			super(context);
			activity = activity1;
		}

		@Override
		protected final void onResult(Map map) {
			
			String s = (String) map.get("RESPONSE_CONTENT");
			activity.loadDepartments(s);
		}
	}
