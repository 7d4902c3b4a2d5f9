/*
 * Loading task for pages requested while scrolling. It replaces historyRows with the rows parsed
 * from the fetched HTML, clears searching and rebuilds the list.
 */
package com.garvevo.icqmu.activity;

import android.content.Context;

import com.garvevo.mobile.net.http.android.ui.LoadingTask;

import java.util.Map;

final class LibraryHistoryPageResponseHandler extends LoadingTask {

	final LibraryHistoryActivity activity;

	LibraryHistoryPageResponseHandler(LibraryHistoryActivity activity,
			Context context) {
		super(context);
		this.activity = activity;
	}

	@Override
	protected final void onResult(Map result) {

		String htmlContent;
		htmlContent = (String) result.get("RESPONSE_CONTENT");
		activity.historyRows.clear();
		// loading is set false before parseHistory receives it as its flag. The first-fetch
		// handler passes true instead.
		activity.loading = false;
		activity.parseHistory(htmlContent, activity.loading);
		activity.searching = false;
		activity.initListView();

	}

}
