/*
 * Moves the calendar forward one month when clicked, by calling the activity's showNextMonth.
 */
package com.ralrazo.activity;

import android.view.View;

/**
 * 下一个月按钮事件
 */
final class NextMonthClickListener implements View.OnClickListener {

	final CalendarActivity activity;

	NextMonthClickListener(CalendarActivity calendarActivity) {
		activity = calendarActivity;
	}

	@Override
	public final void onClick(View v) {
		activity.showNextMonth();
	}
}
