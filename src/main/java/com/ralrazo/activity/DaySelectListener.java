/*
 * Reacts to a tapped day cell. It stores the day as the shared currentDate, lists that day's
 * events through a cursor adapter, copies the day into the activity's selectedCal, labels it
 * against today and redraws the day cells.
 */
package com.ralrazo.activity;

import android.database.Cursor;
import android.widget.SimpleCursorAdapter;

import com.garvevo.icqmu.activity.R;
import com.ralrazo.grid.DayCellListener;
import com.ralrazo.grid.DayCellView;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;

final class DaySelectListener implements DayCellListener {

	final CalendarActivity activity;

	DaySelectListener(CalendarActivity calendarActivity) {
		activity = calendarActivity;
	}

	@Override
	public final void onDayCellSelected(DayCellView dayCell) {
		new DateLabel(dayCell.getDate());
		// currentDate is static, so the date of the last selection is shared by every user of
		// CalendarActivity.
		CalendarActivity.currentDate = CalendarActivity.formatDate(dayCell.getDate());

		// Rows are matched on the date column against the formatted day and listed newest first.
		Cursor cursor = activity.managedQuery(activity.getIntent().getData(),
				CalendarActivity.columns, "date=?",
				new String[] { CalendarActivity.currentDate }, "created DESC");
		activity.adapter = new SimpleCursorAdapter(activity,
				R.layout.calendar_list_item, cursor,
				new String[] { "time", "content" },
				new int[] { R.id.text1, R.id.text2 });
		activity.listView.setAdapter(activity.adapter);

		Calendar today = Calendar.getInstance();
		// Formatting todayCal and parsing it back drops the time of day, so today holds only a
		// date when the parse succeeds; on a parse error it keeps the current time.
		DateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
		String todayString = CalendarActivity.formatDate(activity.todayCal);
		try {
			today.setTime(formatter.parse(todayString));
		} catch (ParseException e) {
			e.printStackTrace();
		}
		// The cell's time is copied into the existing selectedCal, so the day item listener reads
		// this day when it opens the memo screen.
		activity.selectedCal.setTimeInMillis(dayCell.getDate().getTimeInMillis());
		activity.dayText.setText(CalendarActivity.describeDay(today, activity.selectedCal));

		dayCell.setSelected(true);
		activity.refreshDays();
	}
}
