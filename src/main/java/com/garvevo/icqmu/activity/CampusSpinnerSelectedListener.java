/*
 * Turns the campus spinner's label into the campus code that RoomSearchClickListener sends as the
 * xqdm extra: 校本部 gives "1" and 缙云校区 gives "2".
 */
package com.garvevo.icqmu.activity;

import android.view.View;
import android.widget.AdapterView;

final class CampusSpinnerSelectedListener
	implements android.widget.AdapterView.OnItemSelectedListener
{

	CampusSpinnerSelectedListener(EmptyRoomQueryActivity activity)
	{
		this.activity = activity;
	}

	public final void onItemSelected(AdapterView parent, View view, int position, long id)
	{
		// Any other label leaves campusCode as it was; the adapter items must be Strings or the
		// cast throws.
		if(((String)this.activity.campusAdapter.getItem(position)).toString().equals("校本部"))
			activity.campusCode = "1";
		if(((String)this.activity.campusAdapter.getItem(position)).toString().equals("缙云校区"))
			activity.campusCode = "2";
		// 0 is View.VISIBLE, so the spinner stays shown after each choice.
		parent.setVisibility(0);

	}

	public final void onNothingSelected(AdapterView parent)
	{
		parent.setVisibility(0);
	}

	final EmptyRoomQueryActivity activity;
}
