/*
 * Loading task that takes the fetched page's HTML from the result map under RESPONSE_CONTENT and
 * hands it to the search activity's parseFormState.
 */
package com.garvevo.icqmu.activity;

import android.content.Context;

import com.garvevo.mobile.net.http.android.ui.LoadingTask;

import java.util.Map;

final class LibrarySearchResponseHandler extends LoadingTask {

	final LibrarySearchActivity activity;

	LibrarySearchResponseHandler(LibrarySearchActivity activity, Context context) {
		super(context);
		this.activity = activity;
	}

	@Override
	protected final void onResult(Map result) {
		String htmlContent = (String) result
				.get("RESPONSE_CONTENT");
		activity.parseFormState(htmlContent);
	}
}
