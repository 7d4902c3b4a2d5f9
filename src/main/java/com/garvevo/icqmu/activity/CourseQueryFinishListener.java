/*
 * Finishes the course query activity when its view is clicked, changing nothing else.
 */
package com.garvevo.icqmu.activity;

import android.view.View;

final class CourseQueryFinishListener implements View.OnClickListener {

	final CourseQueryActivity activity;

	CourseQueryFinishListener(CourseQueryActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.finish();
	}
}
