/*
 * Receives the result of the add-screen submit. It passes the raw response text to handleResponse
 * on the add screen, reached through the click listener that started the request.
 */
package com.garvevo.icqmu.activity;

import android.content.Context;

import java.util.Map;

import com.garvevo.mobile.net.http.android.ui.LoadingTask;

final class OASWAddSubmitCallback extends LoadingTask {
	final OASWAddSubmitClickListener parent;

	OASWAddSubmitCallback(
			OASWAddSubmitClickListener paramBackListener, Context ctx) {
		super(ctx);
	    parent = paramBackListener;
	}

	@Override
	protected final void onResult(Map paramMap) {
		String str = (String) paramMap.get("RESPONSE_CONTENT");
		this.parent.parent.handleResponse(str);

	}
}
