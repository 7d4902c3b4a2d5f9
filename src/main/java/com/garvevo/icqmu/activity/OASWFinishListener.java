/*
 * Closes the OASW screen after setting the static loadDirection to -1, a value shared by every
 * OASWActivity.
 */
package com.garvevo.icqmu.activity;

import android.view.View;

final class OASWFinishListener implements View.OnClickListener {
	final OASWActivity activity;

	OASWFinishListener(OASWActivity activity) {
		super();
	    this.activity = activity;
	}

	public final void onClick(View paramView) {
		OASWActivity.loadDirection = -1;
		this.activity.finish();
	}
}
