/*
 * Finishes KeYanFeeInfoActivity when its close button is clicked, with no other cleanup.
 */
package com.garvevo.icqmu.activity;

import android.view.View;

final class KeYanFeeInfoCloseListener implements View.OnClickListener {

	final KeYanFeeInfoActivity activity;

	KeYanFeeInfoCloseListener(KeYanFeeInfoActivity keYanFeeInfoActivity) {
		activity = keYanFeeInfoActivity;
	}

	@Override
	public final void onClick(View view) {
		activity.finish();
	}

}
