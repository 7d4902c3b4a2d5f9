/*
 * Click listener that finishes the owning MobileOAActivity, closing that screen.
 */
package com.garvevo.icqmu.activity;

import android.view.View;

final class MobileOACloseListener implements View.OnClickListener {
	MobileOACloseListener(final MobileOAActivity activity) {
		this.activity = activity;
	}


	@Override
	public void onClick(View v) {
		activity.finish();
	}

	final MobileOAActivity activity;
}
