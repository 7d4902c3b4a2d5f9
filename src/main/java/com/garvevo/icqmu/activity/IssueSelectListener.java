/*
 * Stores the term chosen in the score query spinner on the activity. The search listener reads it
 * as the issue parameter.
 */
package com.garvevo.icqmu.activity;

import android.view.View;
import android.widget.AdapterView;

final class IssueSelectListener implements AdapterView.OnItemSelectedListener {

	final ScoreQueryActivity activity;
	
	
	IssueSelectListener(ScoreQueryActivity activity) {
		this.activity = activity;
	}


	public void onItemSelected(AdapterView<?> adapterView, View arg1,
			int position, long d) {
		// The position indexes terms directly, so the array order must match the spinner's
		// entries.
		activity.selectedTerm = ScoreQueryActivity.terms[position];
	}

	/**
	 * The previous term stays selected when nothing is chosen.
	 */
	public void onNothingSelected(AdapterView<?> arg0) {
	}

}
