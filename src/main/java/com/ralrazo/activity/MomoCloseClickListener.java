/*
 * Finishes the memo activity when its close view is clicked.
 */
package com.ralrazo.activity;

import android.view.View;

final class MomoCloseClickListener implements View.OnClickListener {

	final MomoActivity activity;

	MomoCloseClickListener(MomoActivity momActivity) {
		activity = momActivity;
	}

	@Override
	public final void onClick(View v) {
		activity.finish();
	}
}
