/*
 * Copies the chosen end-section label into EmptyRoomQueryActivity.endSection.
 * RoomSearchClickListener later parses it as an integer and compares it with startSection before
 * searching.
 */
package com.garvevo.icqmu.activity;

import android.view.View;
import android.widget.AdapterView;

final class EndSectionSpinnerSelectedListener
	implements android.widget.AdapterView.OnItemSelectedListener
{

	EndSectionSpinnerSelectedListener(EmptyRoomQueryActivity activity)
	{
		this.activity = activity;
	}

	public final void onItemSelected(AdapterView parent, View view, int position, long id)
	{
		activity.endSection = ((String)this.activity.endSectionAdapter.getItem(position)).toString();
		// 0 is View.VISIBLE; the spinner stays visible after a choice and also when nothing is
		// selected.
		parent.setVisibility(0);
	}

	public final void onNothingSelected(AdapterView parent)
	{
		parent.setVisibility(0);
	}

	final EmptyRoomQueryActivity activity;
}
