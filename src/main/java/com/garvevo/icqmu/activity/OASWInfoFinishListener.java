/*
 * Closes the info screen when its view is clicked, with no other cleanup.
 */
package com.garvevo.icqmu.activity;

import android.view.View;

final class OASWInfoFinishListener implements View.OnClickListener {
	final OASWInfoActivity activity;

	OASWInfoFinishListener(OASWInfoActivity activity) {
		super();
	  this.activity = activity;
	}

	public final void onClick(View paramView) {
		this.activity.finish();
	}
}
