/*
 * Finishes KeYanLoginActivity when the view it is attached to is clicked, with no other cleanup.
 */
package com.garvevo.icqmu.activity;

import android.view.View;

final class KeYanLoginCloseListener implements View.OnClickListener {

	final KeYanLoginActivity activity;

	KeYanLoginCloseListener(KeYanLoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		activity.finish();
	}
}
