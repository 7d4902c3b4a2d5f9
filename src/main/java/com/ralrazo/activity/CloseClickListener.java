/*
 * Closes the calendar activity when the view it is attached to is clicked.
 */
package com.ralrazo.activity;

import android.view.View;

/**
 * 日历关闭
 */
final class CloseClickListener implements View.OnClickListener {

	final CalendarActivity activity;

	CloseClickListener(CalendarActivity calendarActivity) {
		activity = calendarActivity;
	}

	@Override
	public final void onClick(View v) {
		activity.finish();
	}
}
