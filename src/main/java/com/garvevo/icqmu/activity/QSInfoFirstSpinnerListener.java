/*
 * Keeps OAQSInfoActivity's extraText and extraLabel matched to the first spinner: the value comes
 * from ccValues at the same index and the label from the displayed item.
 */
package com.garvevo.icqmu.activity;

import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Spinner;

final class QSInfoFirstSpinnerListener implements AdapterView.OnItemSelectedListener{
	final OAQSInfoActivity activity;
	QSInfoFirstSpinnerListener(OAQSInfoActivity oaQSInfoActivity) {
		this.activity=oaQSInfoActivity;						
	}
	
	
	public void onItemSelected(AdapterView<?> parent, View view,
		int position, long id) {
		Spinner spinner = (Spinner) parent;
		// ccValues must follow the same order as the spinner items; the submit listener sends
		// extraText as twoZrId.
		activity.extraText = (String) activity.ccValues.get(position);
		activity.extraLabel = spinner.getSelectedItem().toString();
		Log.v("Test", "id = " + (String) activity.ccValues.get(position) + "("
		+ spinner.getSelectedItem().toString() + ")");
		}	

		public void onNothingSelected(AdapterView<?> parent) {
		}
}
