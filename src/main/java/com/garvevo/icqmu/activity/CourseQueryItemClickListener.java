/*
 * Turns a tap on a course row into a call to showCoursePopup on the activity, anchored to the view
 * with id t and given the tapped position.
 */
package com.garvevo.icqmu.activity;

import android.view.View;
import android.widget.AdapterView;

final class CourseQueryItemClickListener implements
		AdapterView.OnItemClickListener {

	final CourseQueryActivity activity;

	CourseQueryItemClickListener(CourseQueryActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view,
			int position, long id) {
		this.activity.showCoursePopup(this.activity,
				this.activity.findViewById(R.id.t), position);
	}
}
