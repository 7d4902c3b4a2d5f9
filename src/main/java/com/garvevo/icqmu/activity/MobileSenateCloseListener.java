/*
 * Click listener that finishes the owning MobileSenateActivity, closing that screen.
 */
package com.garvevo.icqmu.activity;

import android.view.View;

final class MobileSenateCloseListener implements View.OnClickListener {
	MobileSenateCloseListener(final MobileSenateActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}

	final MobileSenateActivity activity;
}
