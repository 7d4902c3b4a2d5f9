/*
 * Stores the course kind chosen in the score query spinner on the activity. The search listener
 * later turns that value into a request code.
 */
package com.garvevo.icqmu.activity;

import android.view.View;
import android.widget.AdapterView;

final class CourseKindSelectListener implements AdapterView.OnItemSelectedListener {

	final ScoreQueryActivity activity;
	
	CourseKindSelectListener(ScoreQueryActivity activity) {
		this.activity = activity;
	}

	public void onItemSelected(AdapterView<?> adapterView, View arg1,
			int position, long d) {
		// The position indexes courseTypes directly, so that array must list its entries in the
		// same order as the spinner.
		activity.selectedType = ScoreQueryActivity.courseTypes[position];
	}
	/**
	 * Nothing is reset here, so the last chosen kind stays in effect.
	 */
	public void onNothingSelected(AdapterView<?> arg0) {
	}

}
