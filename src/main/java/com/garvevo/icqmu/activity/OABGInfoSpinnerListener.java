/*
 * Tracks the first spinner: extraTextE gets firstSpinnerValues at the selected position, sent by
 * the submit listener as twoZrId, and extraInfoF gets the shown text.
 */
package com.garvevo.icqmu.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Spinner;

final class OABGInfoSpinnerListener implements AdapterView.OnItemSelectedListener{
	final OABGInfoActivity activity;
	OABGInfoSpinnerListener(OABGInfoActivity oaBGInfoActivity) {
		this.activity=oaBGInfoActivity;
	}

	public void onItemSelected(AdapterView<?> parent, View view,
		int position, long id) {
		Spinner spinner = (Spinner) parent;
		// firstSpinnerValues must follow the spinner's row order.
		activity.extraTextE = (String) activity.firstSpinnerValues.get(position);
		activity.extraInfoF = spinner.getSelectedItem().toString();
	}

	public void onNothingSelected(AdapterView<?> parent) {
	}
}
