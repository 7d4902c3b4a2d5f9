/*
 * Turns a date picked in a DatePickerDialog into year-month-day text with a two-digit month and
 * day. It stores the result both in the activity's startDate string and in its startDateField
 * text. The four branches cover each mix of month and day that does or does not need a leading
 * zero.
 */
package com.garvevo.icqmu.activity;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

final class MetroCardDateListener implements DatePickerDialog.OnDateSetListener {
	MetroCardDateListener(final MetroCardActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onDateSet(final DatePicker view, final int year,final int monthOfYear, final int dayOfMonth) {
		// DatePicker months are zero-based, so monthOfYear below 9 means the shown month
		// (monthOfYear+1) is 1 to 9 and needs a zero, e.g. monthOfYear 2 and day 5 give Y-03-05.
		if(monthOfYear<9){
			if(dayOfMonth<10){
		activity.startDate = new StringBuilder().append(year).append("-0")
				.append( monthOfYear+1).append("-0").append(dayOfMonth).toString();
		activity.startDateField.setText(new StringBuilder().append(year).append("-0")
				.append( monthOfYear+1).append("-0").append(dayOfMonth));	
			}else{
				activity.startDateField.setText(new StringBuilder().append(year).append("-0")
						.append( monthOfYear+1).append("-").append(dayOfMonth));
				activity.startDate = new StringBuilder().append(year).append("-0")
						.append( monthOfYear+1).append("-").append(dayOfMonth).toString();
			}
		}else{
			// Shown months 10 to 12 already have two digits; only a day under 10 is padded, e.g.
			// monthOfYear 10 and day 7 give Y-11-07.
			if(dayOfMonth<10){
				activity.startDateField.setText(new StringBuilder().append(year).append("-")
						.append( monthOfYear+1).append("-0").append(dayOfMonth));
				activity.startDate = new StringBuilder().append(year).append("-")
						.append( monthOfYear+1).append("-0").append(dayOfMonth).toString();
			}else{
				activity.startDateField.setText(new StringBuilder().append(year).append("-")
						.append( monthOfYear+1).append("-").append(dayOfMonth));
				activity.startDate = new StringBuilder().append(year).append("-")
						.append( monthOfYear+1).append("-").append(dayOfMonth).toString();
			}
		}
		
	}

	final MetroCardActivity activity;
}
