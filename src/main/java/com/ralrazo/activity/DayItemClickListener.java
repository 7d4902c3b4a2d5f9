/*
 * Opens the memo screen for the selected day when a list item is clicked. The day is passed both
 * as a serialized Calendar under "curday" and as a year/month/day string under "curDate".
 */
package com.ralrazo.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import java.util.Calendar;

final class DayItemClickListener implements
		AdapterView.OnItemClickListener {

	final CalendarActivity activity;

	DayItemClickListener(CalendarActivity calendarActivity) {
		activity = calendarActivity;
	}

	@Override
	public final void onItemClick(AdapterView parent, View v, int position,
			long id) {
		Intent i = new Intent(activity, MomoActivity.class);
		Bundle b = new Bundle();
		b.putSerializable("curday", activity.selectedCal);
		i.putExtras(b);
		// Calendar months count from zero, so one is added: a MONTH of 2 and a day of 5 in year Y
		// give "Y/3/5", with no zero padding.
		i.putExtra("curDate", activity.selectedCal.get(Calendar.YEAR) + "/"
				+ (activity.selectedCal.get(Calendar.MONTH) + 1) + "/"
				+ activity.selectedCal.get(Calendar.DAY_OF_MONTH));
		activity.startActivity(i);
	}
}
