/*
 * Copies the second spinner's choice into tgValue and tgLabel: the value comes from reviewValues
 * at the selected position and the label from the displayed item.
 */
package com.garvevo.icqmu.activity;

import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Spinner;

final class QSInfoSecondSpinnerListener implements AdapterView.OnItemSelectedListener{
	final OAQSInfoActivity activity;

	QSInfoSecondSpinnerListener(OAQSInfoActivity oaQSInfoActivity) {
		this.activity=oaQSInfoActivity;						
	}
		public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
			Spinner spinner = (Spinner) parent;
			// reviewValues must follow the same order as the spinner items; tgValue is sent as
			// isTG only when stepFlag is "7".
			activity.tgValue = (String) activity.reviewValues.get(position);
			activity.tgLabel = (String) spinner.getSelectedItem().toString();
			Log.v("Test", "id = " + (String) activity.reviewValues.get(position) + "(" + spinner.getSelectedItem().toString() + ")");
		}
	
		public void onNothingSelected(AdapterView<?> parent) {
		}
}
