/*
 * Turns a date picked in a DatePickerDialog into year-month-day text with a two-digit month and
 * day. It stores the result in the activity's endDate string and its endDateField text. The nested
 * branches choose where a leading zero is needed.
 */
package com.garvevo.icqmu.activity;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

final class MetroCardSecondDateListener implements DatePickerDialog.OnDateSetListener {
	MetroCardSecondDateListener(final MetroCardActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onDateSet(final DatePicker view, final int year,
			final int monthOfYear, final int dayOfMonth) {
		// monthOfYear is zero-based, so values 0 to 8 are shown months 1 to 9 and get a leading
		// zero, e.g. monthOfYear 8 and day 30 give Y-09-30.
		if(monthOfYear<9){
			if(dayOfMonth<10){
				activity.endDate = new StringBuilder().append(year).append("-0")
						.append( monthOfYear+1).append("-0").append(dayOfMonth).toString();
				activity.endDateField.setText(new StringBuilder().append(year).append("-0")
						.append( monthOfYear+1).append("-0").append(dayOfMonth));	
					}else{
						activity.endDateField.setText(new StringBuilder().append(year).append("-0")
								.append( monthOfYear+1).append("-").append(dayOfMonth));
						activity.endDate = new StringBuilder().append(year).append("-0")
								.append( monthOfYear+1).append("-").append(dayOfMonth).toString();
					}
				}else{
					// Shown months 10 to 12 stay unpadded, while a day under 10 still gets a zero,
					// e.g. monthOfYear 11 and day 1 give Y-12-01.
					if(dayOfMonth<10){
						activity.endDateField.setText(new StringBuilder().append(year).append("-")
								.append( monthOfYear+1).append("-0").append(dayOfMonth));
						activity.endDate = new StringBuilder().append(year).append("-")
								.append( monthOfYear+1).append("-0").append(dayOfMonth).toString();
					}else{
						activity.endDateField.setText(new StringBuilder().append(year).append("-")
								.append( monthOfYear+1).append("-").append(dayOfMonth));
						activity.endDate = new StringBuilder().append(year).append("-")
								.append( monthOfYear+1).append("-").append(dayOfMonth).toString();
					}
				}
	}

	final MetroCardActivity activity;

	
}
