/*
 * Finishes JYSTInfoActivity when its close button is clicked, without resetting any state.
 */
package com.garvevo.icqmu.activity;

import android.view.View;

final class JYSTInfoCloseListener implements View.OnClickListener {

	final JYSTInfoActivity activity;

	JYSTInfoCloseListener(JYSTInfoActivity mainActivity) {
		activity = mainActivity;
	}

	@Override
	public final void onClick(View view) {
		activity.finish();
	}

}
