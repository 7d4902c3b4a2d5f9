/*
 * Finishes JYZDInfoActivity when its close button is clicked, without resetting any state.
 */
package com.garvevo.icqmu.activity;

import android.view.View;

final class JYZDInfoCloseListener implements View.OnClickListener {

	final JYZDInfoActivity activity;

	JYZDInfoCloseListener(JYZDInfoActivity jyzdInfoActivity) {
		activity = jyzdInfoActivity;
	}

	@Override
	public final void onClick(View view) {
		activity.finish();
	}

}
