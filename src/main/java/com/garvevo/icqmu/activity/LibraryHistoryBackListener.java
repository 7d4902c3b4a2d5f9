/*
 * Starts a new LibraryActivity and then finishes LibraryHistoryActivity, so this back button
 * always opens the library screen afresh.
 */
package com.garvevo.icqmu.activity;

import android.content.Intent;
import android.view.View;

final class LibraryHistoryBackListener implements View.OnClickListener {

	final LibraryHistoryActivity activity;

	LibraryHistoryBackListener(LibraryHistoryActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		Intent intent = new Intent(this.activity, LibraryActivity.class);
		activity.startActivity(intent);
		activity.finish();
	}
}
