/*
 * Finishes the campus map menu activity when its view is clicked, changing nothing else.
 */
package com.garvevo.icqmu.activity;

import android.view.View;

final class CollegeMapFinishListener implements View.OnClickListener {

	final CollegeMapActivity activity;

	CollegeMapFinishListener(CollegeMapActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		activity.finish();
	}
}
