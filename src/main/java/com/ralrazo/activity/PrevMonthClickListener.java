/*
 * Moves the calendar back one month when clicked, by calling the activity's showPreviousMonth.
 */
package com.ralrazo.activity;

import android.view.View;

/**
 * 上一个月按钮事件
 */
final class PrevMonthClickListener implements View.OnClickListener {

	final CalendarActivity activity;

	PrevMonthClickListener(CalendarActivity calendarActivity) {
		activity = calendarActivity;
	}

	@Override
	public final void onClick(View v) {
		activity.showPreviousMonth();
	}
}
