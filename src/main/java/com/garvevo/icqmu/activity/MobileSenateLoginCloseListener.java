/*
 * Click listener that finishes the owning MobileSenateLoginActivity, closing the login screen.
 */
package com.garvevo.icqmu.activity;

import android.view.View;

final class MobileSenateLoginCloseListener implements View.OnClickListener {
	MobileSenateLoginCloseListener(final MobileSenateLoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}

	final MobileSenateLoginActivity activity;
}
