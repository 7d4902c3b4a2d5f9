/*
 * Opens the detail of a tapped search result. It clears the activity's titles and links, requests
 * the result's page with the shared session cookie store, and leaves
 * LibrarySearchResultParseHandler to fill both lists and show the popup.
 */
package com.garvevo.icqmu.activity;

import android.view.View;
import android.widget.AdapterView;

import com.garvevo.icqmu.config.SessionCookies;
import com.garvevo.mobile.net.http.android.ui.ActivityRequest;

import java.util.List;

final class LibrarySearchResultItemClickListener implements
		AdapterView.OnItemClickListener {

	final LibrarySearchActivity activity;

	LibrarySearchResultItemClickListener(LibrarySearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemClick(AdapterView arg0, View arg1, int arg2,
			long arg3) {

		// Each result row is a List whose index 1 holds a path that is appended to the site root
		// to form the request URL.
		List list = (List) activity.results.get(arg2);

		// Clearing both lists keeps titles and links index-aligned, since the parse handler only
		// appends to them.
		activity.titles.clear();
		activity.links.clear();

		ActivityRequest request = new ActivityRequest(
				"http://libraryopac.cqmu.edu.cn/" + (String) list.get(1));
		request.setTag(SessionCookies.getCookieStore());
		LibrarySearchResultParseHandler task = new LibrarySearchResultParseHandler(
				this, activity);
		task.execute(new ActivityRequest[] { request });
	}
}
