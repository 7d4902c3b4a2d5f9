/*
 * Finishes the route list screen when the view it is set on is clicked.
 */
package com.garvevo.icqmu.activity;

import android.view.View;

final class LimousineCloseListener implements View.OnClickListener {
	final LimousineActivity activity;

	LimousineCloseListener(LimousineActivity activity) {
		this.activity = activity;
	}

	public final void onClick(View v) {
		activity.finish();
	}

}
