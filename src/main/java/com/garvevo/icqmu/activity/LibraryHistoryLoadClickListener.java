/*
 * Click handler that requests the history list page with the activity's static cookie store as the
 * request tag. It hands the response to LibraryHistoryResponseHandler, which parses it into the
 * activity and rebuilds the list.
 */
package com.garvevo.icqmu.activity;

import android.view.View;

import com.garvevo.icqmu.config.ServerConfig;
import com.garvevo.mobile.net.http.android.ui.ActivityRequest;

final class LibraryHistoryLoadClickListener implements View.OnClickListener {

	final LibraryHistoryActivity activity;

	LibraryHistoryLoadClickListener(LibraryHistoryActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View opt) {
		ActivityRequest request;
		// Both branches request the same URL, so the production flag does not change the target.
		if (ServerConfig.isProduction()) {
			request = new ActivityRequest(
					"http://libraryopac.cqmu.edu.cn/HisdoryList.aspx");
		} else {
			request = new ActivityRequest(
					"http://libraryopac.cqmu.edu.cn/HisdoryList.aspx");
		}

		activity.getApplicationContext();
		request.setTag(LibraryHistoryActivity.cookieStore);
		new LibraryHistoryResponseHandler(this, activity)
				.execute(new ActivityRequest[] { request });
	}
}
