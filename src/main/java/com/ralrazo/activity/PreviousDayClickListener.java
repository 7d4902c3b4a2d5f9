package com.ralrazo.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import java.util.Calendar;

/**
 * Opens a new note screen one day earlier than the current one.
 */
final class PreviousDayClickListener implements View.OnClickListener {

	final MomoActivity activity;

	PreviousDayClickListener(MomoActivity momoActivity) {
		activity = momoActivity;
	}

	@Override
	public final void onClick(View v) {
		Intent i = new Intent(activity, MomoActivity.class);
		// This changes the calendar of the current activity in place, so it also moves one day
		// back.
		activity.calendar.add(Calendar.DAY_OF_YEAR, -1);
		Bundle b = new Bundle();
		b.putSerializable("curday", activity.calendar);
		i.putExtras(b);
		// The date is unpadded with a month counted from one, for example "2024/3/4".
		i.putExtra("curDate", activity.calendar.get(Calendar.YEAR) + "/"
				+ (activity.calendar.get(Calendar.MONTH) + 1) + "/"
				+ activity.calendar.get(Calendar.DAY_OF_MONTH));
		activity.startActivity(i);
	}
}
