/*
 * Renders the activity's historyRows as list rows, one metro_item view per row showing the title,
 * the leading part of the time field and the operation type.
 */
package com.garvevo.icqmu.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

public final class LibraryHistoryListAdapter extends BaseAdapter {

	final LibraryHistoryActivity activity;

	public LibraryHistoryListAdapter(LibraryHistoryActivity activity) {
		this.activity = activity;
	}

	@Override
	public final int getCount() {
		return activity.historyRows.size();
	}

	@Override
	public final Object getItem(int arg0) {
		// Returns the position itself, not the row; row data is read from historyRows directly.
		return arg0;
	}

	@Override
	public final long getItemId(int arg0) {
		return arg0;
	}

	@Override
	public final View getView(int arg0, View arg1, ViewGroup arg2) {

		// A fresh view is inflated on every call, and the recycled arg1 is not reused.
		View row = LayoutInflater.from(activity).inflate(R.layout.metro_item,
				null);
		List rowItems = (List) activity.historyRows.get(arg0);

		TextView titleView = (TextView) row.findViewById(R.id.stringitem1_1);
		// The time field (index 3) is cut at its first space, so "A B" shows "A". A value with no
		// space gives indexOf -1, and substring throws.
		titleView.setText((CharSequence) rowItems.get(0));
		((TextView) row.findViewById(R.id.stringitem1_2))
				.setText(((String) rowItems.get(3)).substring(0, ((String) rowItems
						.get(3)).indexOf(" ")));
		((TextView) row.findViewById(R.id.stringitem1_3))
				.setText((CharSequence) rowItems.get(4));

		return row;
		

	}

}
