/*
 * Finishes the contact list activity when its view is clicked, changing nothing else.
 */
package com.garvevo.icqmu.activity;

import android.view.View;

final class DianhuaFinishListener implements View.OnClickListener {

	final DianhuaActivity activity;

	DianhuaFinishListener(DianhuaActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		activity.finish();
	}

}
