/*
 * Closes the course screen when the back button is clicked.
 */
package com.garvevo.icqmu.activity;

import android.view.View;

final class SelectCourseBackListener implements View.OnClickListener {

	final SelectCourseActivity activity;	
	
	SelectCourseBackListener(SelectCourseActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
