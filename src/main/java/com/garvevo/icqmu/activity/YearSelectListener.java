/*
 * Stores the year chosen in the score query spinner on the activity, for use in the search
 * request.
 */
package com.garvevo.icqmu.activity;

import android.view.View;
import android.widget.AdapterView;

final class YearSelectListener implements AdapterView.OnItemSelectedListener {

	final ScoreQueryActivity activity;
	
	YearSelectListener(ScoreQueryActivity activity) {
		this.activity = activity;
	}

	public void onItemSelected(AdapterView<?> adapterView, View arg1,
			int position, long d) {
		// The position indexes years directly, so that array must match the spinner's entries in
		// order.
		activity.selectedYear = ScoreQueryActivity.years[position];
	}

	/**
	 * The last chosen year stays in effect when nothing is selected.
	 */
	public void onNothingSelected(AdapterView<?> arg0) {
	}

}
