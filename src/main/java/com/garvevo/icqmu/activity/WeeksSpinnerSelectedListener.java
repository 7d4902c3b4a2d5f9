/*
 * Copies the chosen weeks label unchanged into EmptyRoomQueryActivity.weeks;
 * RoomSearchClickListener forwards it as the weeks extra without parsing it.
 */
package com.garvevo.icqmu.activity;

import android.view.View;
import android.widget.AdapterView;

final class WeeksSpinnerSelectedListener
	implements android.widget.AdapterView.OnItemSelectedListener
{

	WeeksSpinnerSelectedListener(EmptyRoomQueryActivity activity)
	{
		this.activity = activity;
	}

	public final void onItemSelected(AdapterView parent, View view, int position, long id)
	{
		activity.weeks = ((String)this.activity.weeksAdapter.getItem(position)).toString();
		// 0 is View.VISIBLE; when nothing is selected, the earlier weeks value is kept.
		parent.setVisibility(0);
	}

	public final void onNothingSelected(AdapterView parent)
	{
		parent.setVisibility(0);
	}

	final EmptyRoomQueryActivity activity;
}
