/*
 * Loading task that takes the fetched page's HTML from the result map under RESPONSE_CONTENT and
 * passes it to the loading activity's parseFormState.
 */
package com.garvevo.icqmu.activity;

import android.content.Context;

import com.garvevo.mobile.net.http.android.ui.LoadingTask;

import java.util.Map;

final class LibraryLoadingResponseHandler extends LoadingTask {

	final LibraryLoadingActivity activity;

	LibraryLoadingResponseHandler(LibraryLoadingActivity parent, Context context) {
		super(context);
		this.activity = parent;
	}

	@Override
	protected final void onResult(Map result) {
		String htmlContent = (String) result
				.get("RESPONSE_CONTENT");
		activity.parseFormState(htmlContent);
	}
}
