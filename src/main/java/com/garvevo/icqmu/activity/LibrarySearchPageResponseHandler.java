/*
 * Loading task for a further page of search results. It clears isLoading and the results list,
 * parses the fetched HTML into results through parseResultPages, then rebinds the list.
 */
package com.garvevo.icqmu.activity;

import android.content.Context;

import com.garvevo.mobile.net.http.android.ui.LoadingTask;

import java.util.Map;

final class LibrarySearchPageResponseHandler extends LoadingTask {

	final LibrarySearchActivity activity;

	LibrarySearchPageResponseHandler(LibrarySearchActivity activity,
			Context context) {
		super(context);
		this.activity = activity;
	}

	@Override
	protected final void onResult(Map result) {
		String htmlContent = (String) result
				.get("RESPONSE_CONTENT");

		activity.isLoading = false;
		// results is cleared before parsing so the list shows only the new page instead of
		// appending to the old rows.
		activity.results.clear();
		activity.parseResultPages(htmlContent);
		activity.bindResultList();
	}

}
