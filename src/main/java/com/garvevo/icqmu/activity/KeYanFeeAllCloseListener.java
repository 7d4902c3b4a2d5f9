/*
 * Finishes KeYanFeeAllActivity when its close button is clicked, with no other cleanup.
 */
package com.garvevo.icqmu.activity;

import android.view.View;

final class KeYanFeeAllCloseListener implements View.OnClickListener {

	final KeYanFeeAllActivity activity;

	KeYanFeeAllCloseListener(KeYanFeeAllActivity keYanFeeActivity) {
		activity = keYanFeeActivity;
	}

	@Override
	public final void onClick(View view) {
		activity.finish();
	}

}
