/*
 * Tracks the second spinner: pendingTextB gets the code at the same position in reviewValueCodes
 * and tempValueC the shown text; when stepCode is "7", OABGInfoSubmitClickListener sends
 * pendingTextB as isTG.
 */
package com.garvevo.icqmu.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Spinner;

final class OABGInfoSecondSpinnerListener implements AdapterView.OnItemSelectedListener{
	final OABGInfoActivity activity;

	OABGInfoSecondSpinnerListener(OABGInfoActivity oaBGInfoActivity) {
		this.activity=oaBGInfoActivity;
	}

	public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
		Spinner spinner = (Spinner) parent;
		activity.pendingTextB = (String) activity.reviewValueCodes.get(position);
		activity.tempValueC = spinner.getSelectedItem().toString();
	}

	public void onNothingSelected(AdapterView<?> parent) {
	}
}
