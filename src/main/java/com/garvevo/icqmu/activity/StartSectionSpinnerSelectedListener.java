/*
 * Stores the chosen start-section label in EmptyRoomQueryActivity.startSection.
 * RoomSearchClickListener parses it as an integer and requires it not to exceed endSection.
 */
package com.garvevo.icqmu.activity;

import android.view.View;
import android.widget.AdapterView;

final class StartSectionSpinnerSelectedListener
	implements android.widget.AdapterView.OnItemSelectedListener
{

	StartSectionSpinnerSelectedListener(EmptyRoomQueryActivity activity)
	{
		this.activity = activity;
	}

	public final void onItemSelected(AdapterView parent, View view, int position, long id)
	{
		activity.startSection = ((String)this.activity.startSectionAdapter.getItem(position)).toString();
		// 0 is View.VISIBLE, so the spinner stays shown whatever the user picks.
		parent.setVisibility(0);
	}

	public final void onNothingSelected(AdapterView parent)
	{
		parent.setVisibility(0);
	}

	final EmptyRoomQueryActivity activity;
}
