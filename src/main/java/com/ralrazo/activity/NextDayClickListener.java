/*
 * Opens a new memo screen for the day after the current one. The next day is passed both as a
 * serialized Calendar and as a year/month/day string.
 */
package com.ralrazo.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import java.util.Calendar;

/**
 * 下一天按钮事件
 */
final class NextDayClickListener implements View.OnClickListener {

	final MomoActivity activity;

	NextDayClickListener(MomoActivity momoActivity) {
		activity = momoActivity;
	}

	@Override
	public final void onClick(View v) {
		Intent i = new Intent(activity,MomoActivity.class);
		// This advances a copy of the current activity's calendar before it is passed on.
		Calendar next = (Calendar) activity.calendar.clone();
		// Adding to DAY_OF_YEAR carries over month and year ends, so the last day of a year moves
		// to the first day of the next.
		next.add(Calendar.DAY_OF_YEAR, 1);
		Bundle b = new Bundle();
		b.putSerializable("curday", next);
		i.putExtras(b);
		// One is added because Calendar months count from zero.
		i.putExtra("curDate", next.get(Calendar.YEAR) + "/"
				+ (next.get(Calendar.MONTH) + 1) + "/"
				+ next.get(Calendar.DAY_OF_MONTH));
		activity.startActivity(i);
	}
}
