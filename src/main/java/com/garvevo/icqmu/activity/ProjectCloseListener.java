/*
 * Finishes KeYanProjectAllActivity when the view it is attached to is clicked, with no other
 * cleanup.
 */
package com.garvevo.icqmu.activity;

import android.view.View;

final class ProjectCloseListener implements View.OnClickListener {

	final KeYanProjectAllActivity activity;

	ProjectCloseListener(KeYanProjectAllActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		this.activity.finish();
	}
}
