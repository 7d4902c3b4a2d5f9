/*
 * Loading task for the fetch started by LibraryHistoryLoadClickListener. It reaches the activity
 * through that listener, replaces historyRows with the parsed rows, clears searching and rebuilds
 * the list view.
 */
package com.garvevo.icqmu.activity;

import android.content.Context;

import com.garvevo.mobile.net.http.android.ui.LoadingTask;

import java.util.Map;

final class LibraryHistoryResponseHandler extends LoadingTask {

	final LibraryHistoryLoadClickListener parent;

	LibraryHistoryResponseHandler(LibraryHistoryLoadClickListener parent,
			Context context) {
		super(context);
		this.parent = parent;
	}

	@Override
	protected final void onResult(Map result) {
		String htmlContent = (String) result
				.get("RESPONSE_CONTENT");
		parent.activity.historyRows.clear();

		// loading is true here, unlike in the page handler, and parseHistory receives it as its
		// flag.
		parent.activity.loading = true;
		parent.activity.parseHistory(htmlContent, parent.activity.loading);
		parent.activity.searching = false;
		parent.activity.initListView();
		// hasNextPage is read after parseHistory, so currentPage resets to 1 only when the freshly
		// parsed page reports no further page.
		if (!parent.activity.hasNextPage) {
			// 第一页
			parent.activity.currentPage = 1;
		}
	}
}
