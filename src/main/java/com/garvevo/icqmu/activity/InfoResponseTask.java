/*
 * Runs a request under LoadingTask and passes the RESPONSE_CONTENT body, which may be null, to
 * OAFWInfoActivity.parseDispatchInfo.
 */
package com.garvevo.icqmu.activity;

import android.content.Context;

import java.util.Map;

import com.garvevo.mobile.net.http.android.ui.LoadingTask;

final class InfoResponseTask extends LoadingTask {

	final OAFWInfoActivity owner;

	InfoResponseTask(OAFWInfoActivity owner, Context context) {
		super(context);
		this.owner = owner;
	}

	@Override
	protected final void onResult(Map responseHeaders) {
		
		String result = (String) responseHeaders
				.get("RESPONSE_CONTENT");
		
		owner.parseDispatchInfo(result);
		
	}

}
