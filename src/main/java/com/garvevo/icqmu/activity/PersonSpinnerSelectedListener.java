/*
 * Records which related item the user picked in AddPersonActivity's spinner by looking up the row
 * id in a parallel list, and logs it.
 */
package com.garvevo.icqmu.activity;

import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Spinner;

import java.util.List;

final class PersonSpinnerSelectedListener implements AdapterView.OnItemSelectedListener {
	final AddPersonActivity activity;

	PersonSpinnerSelectedListener(AddPersonActivity activity) {
		this.activity = activity;
	}

	public final void onItemSelected(AdapterView parent,
			View view, int position, long id) {
		Spinner spinner = (Spinner) parent;
		// The row id is turned into text and parsed back to int to index the second list in
		// relatedItems, so id 2 yields that list's third element. An id outside int range, or past
		// the end of that list, throws.
		activity.jsSuinId = ((String) ((List) activity.relatedItems
				.get(1)).get(Integer.parseInt(new StringBuilder(String
				.valueOf(id)).toString())));
		Log.v("Test", "id = " + (String) ((List) activity.relatedItems.get(1)).get(Integer.parseInt(new StringBuilder(String.valueOf(id)).toString())) + "(" + spinner.getSelectedItem().toString() + ")");
	}

	/**
	 * With nothing selected, jsSuinId keeps its previous value.
	 */
	public final void onNothingSelected(AdapterView parent) {
	}
}
