/*
 * Keeps the add screen's suinId in step with the second spinner. The selected row id is used as an
 * index into the second list of secondOptions, and the value found there is stored and logged.
 */
package com.garvevo.icqmu.activity;

import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Spinner;

import java.util.List;

final class OASWAddSecondSpinnerListener implements AdapterView.OnItemSelectedListener {
	final OASWAddActivity activity;

	OASWAddSecondSpinnerListener(OASWAddActivity activity) {
		super();
	    this.activity = activity;
	}

	public final void onItemSelected(AdapterView<?> paramAdapterView, View paramView, int paramInt,
			long paramLong) {
		Spinner localSpinner = (Spinner) paramAdapterView;
		// The long id goes through a string and back to an int: id 2 gives "2", then index 2. An
		// id past the list size throws IndexOutOfBoundsException, and an id beyond int range
		// throws NumberFormatException.
		this.activity.suinId = ((String) ((List) this.activity.secondOptions
				.get(1)).get(Integer.parseInt(new StringBuilder(String.valueOf(paramLong))
				.toString())));
		Log.v("Test", "id = "
				+ ((String) ((List) this.activity.secondOptions.get(1))
						.get(Integer.parseInt(new StringBuilder(String.valueOf(paramLong))
								.toString()))) + "("
				+ localSpinner.getSelectedItem().toString() + ")");
	}

	public final void onNothingSelected(AdapterView<?> paramAdapterView) {
	}
}
