/*
 * Maps the weekday spinner's Chinese numeral label to the digit string stored in
 * EmptyRoomQueryActivity.week, which is later sent as the week extra.
 */
package com.garvevo.icqmu.activity;

import android.view.View;
import android.widget.AdapterView;

final class WeekdaySpinnerSelectedListener
	implements android.widget.AdapterView.OnItemSelectedListener
{

	WeekdaySpinnerSelectedListener(EmptyRoomQueryActivity activity)
	{
		this.activity = activity;
	}

	public final void onItemSelected(AdapterView parent, View view, int position, long id)
	{
		// Only 一 through 六 are recognised, giving "1" through "6". Choosing 三, for example, sets
		// week to "3", and any other label leaves week unchanged. Each check reads the adapter
		// item again, so the adapter must hold Strings.
		if (((String) activity.weekdayAdapter.getItem(position)).toString().equals("一"))
			activity.week = "1";
		if (((String) activity.weekdayAdapter.getItem(position)).toString().equals("二"))
			activity.week = "2";
		if (((String) activity.weekdayAdapter.getItem(position)).toString().equals("三"))
			activity.week = "3";
		if (((String) activity.weekdayAdapter.getItem(position)).toString().equals("四"))
			activity.week = "4";
		if (((String) activity.weekdayAdapter.getItem(position)).toString().equals("五"))
			activity.week = "5";
		if (((String) activity.weekdayAdapter.getItem(position)).toString().equals("六"))
			activity.week = "6";
		// 0 is View.VISIBLE, so the spinner stays shown after each choice.
		parent.setVisibility(0);
	}

	public final void onNothingSelected(AdapterView parent)
	{
		parent.setVisibility(0);
	}

	final EmptyRoomQueryActivity activity;
}
