/*
 * Receives the result of a save request and passes the raw text under RESPONSE_CONTENT to the add
 * screen's handleResponse, with no decryption.
 */
package com.garvevo.icqmu.activity;

import android.content.Context;

import java.util.Map;

import com.garvevo.mobile.net.http.android.ui.LoadingTask;

final class OASWAddSaveCallback extends LoadingTask {
	final OASWAddActivity activity;

	OASWAddSaveCallback(OASWAddActivity paramAssistantMenuItemClickListener, Context ctx) {
		super(ctx);
	    this.activity = paramAssistantMenuItemClickListener;
	}

	@Override
	protected final void onResult(Map paramMap) {
		String str = (String) paramMap.get("RESPONSE_CONTENT");
		this.activity.handleResponse(str);
	}
}
