/*
 * Click handler that finishes the LibraryLoadingActivity it was built with.
 */
package com.garvevo.icqmu.activity;

import android.view.View;

final class LibraryLoadingCloseClickListener implements View.OnClickListener {

	final LibraryLoadingActivity activity;
	
	LibraryLoadingCloseClickListener(LibraryLoadingActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		activity.finish();
	}
}
