/*
 * Finishes the login activity when its view is clicked, with no other state changed.
 */
package com.garvevo.icqmu.activity;

import android.view.View;

final class ChongYiDengLuFinishListener implements View.OnClickListener {

	final ChongYiDengLuActivity activity;

	ChongYiDengLuFinishListener(ChongYiDengLuActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		activity.finish();
	}
}
