package com.garvevo.icqmu.activity;

import android.widget.TextView;

/**
 * Caches a list row's two TextViews and is attached to the row view as its tag by
 * SchoolSwListAdapter.
 */
public final class SchoolSwViewHolder
{
	public TextView titleView;
	public TextView timeView;
	
	final SchoolSwActivity activity;
	
	public SchoolSwViewHolder(SchoolSwActivity activity)
	{
		this.activity = activity;
	}
}
