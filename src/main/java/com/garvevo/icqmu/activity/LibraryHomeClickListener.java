/*
 * Starts MainActivity and finishes LibraryActivity, so the home button replaces the library screen
 * with the main screen.
 */
package com.garvevo.icqmu.activity;

import android.content.Intent;
import android.view.View;

final class LibraryHomeClickListener implements View.OnClickListener {

	final LibraryActivity activity;

	LibraryHomeClickListener(LibraryActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		Intent intent = new Intent(activity, MainActivity.class);
		activity.startActivity(intent);
		activity.finish();
	}
}
