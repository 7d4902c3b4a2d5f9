/*
 * Back handler for the search screen. It starts LibraryActivity, then finishes the search activity
 * so that screen does not stay beneath it.
 */
package com.garvevo.icqmu.activity;

import android.content.Intent;
import android.view.View;

final class LibrarySearchBackClickListener implements View.OnClickListener {

	final LibrarySearchActivity activity;

	LibrarySearchBackClickListener(LibrarySearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View arg0) {
		Intent rntent = new Intent(activity, LibraryActivity.class);
		activity.startActivity(rntent);
		activity.finish();
	}
}
