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
		// A copy of the current activity's calendar is moved one day back, so the current
		// activity keeps its own date.
		Calendar calendar = (Calendar) activity.calendar.clone();
		calendar.add(Calendar.DAY_OF_YEAR, -1);
		Bundle b = new Bundle();
		b.putSerializable("curday", calendar);
		i.putExtras(b);
		// The date is unpadded with a month counted from one, for example "2024/3/4".
		i.putExtra("curDate", calendar.get(Calendar.YEAR) + "/"
				+ (calendar.get(Calendar.MONTH) + 1) + "/"
				+ calendar.get(Calendar.DAY_OF_MONTH));
		activity.startActivity(i);
	}
}
