/*
 * Copies the chosen year label unchanged into EmptyRoomQueryActivity.year, to be forwarded by
 * RoomSearchClickListener as the year extra.
 */
package com.garvevo.icqmu.activity;

import android.view.View;
import android.widget.AdapterView;

final class YearSpinnerSelectedListener
	implements android.widget.AdapterView.OnItemSelectedListener
{

	YearSpinnerSelectedListener(EmptyRoomQueryActivity activity)
	{
		this.activity = activity;
	}

	public final void onItemSelected(AdapterView parent, View view, int position, long id)
	{
		activity.year = ((String)this.activity.yearAdapter.getItem(position)).toString();
		// 0 is View.VISIBLE; when nothing is selected, the previous year stays in place.
		parent.setVisibility(0);
	}

	public final void onNothingSelected(AdapterView parent)
	{
		parent.setVisibility(0);
	}

	final EmptyRoomQueryActivity activity;
}
