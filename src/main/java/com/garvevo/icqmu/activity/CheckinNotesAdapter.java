/*
 * Feeds a list view from the activity's reportRows, one view per row. Four string columns of each
 * row are shown in the wages_list_item layout at size 16.
 */
package com.garvevo.icqmu.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

public final class CheckinNotesAdapter extends BaseAdapter {

	final CheckinNotesActivity activity;

	public CheckinNotesAdapter(CheckinNotesActivity activity) {
		this.activity = activity;
	}

	@Override
	public final int getCount() {
		return activity.reportRows.size();
	}

	@Override
	public final Object getItem(int position) {
		// getItem and getItemId both return the position, so callers get no row data from the
		// adapter.
		return position;
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final View getView(int index, View view, ViewGroup parent) {
		LayoutInflater inflater = LayoutInflater.from(this.activity);
		// wages_list_item 布局也可以复用
		View convertView = inflater.inflate(R.layout.wages_list_item, null);
		// Indices 1, 4, 5 and 9 go into the four text fields in order, so every row list needs at
		// least ten entries or get throws.
		List<String> map = (List<String>) activity.reportRows.get(index);

		TextView item1 = (TextView) convertView
				.findViewById(R.id.wages_item_1);
		item1.setTextSize(16);
		item1.setText(map.get(1));
		TextView item2 = (TextView) convertView
				.findViewById(R.id.wages_item_2);
		item2.setTextSize(16);
		item2.setText(map.get(4));
		TextView item3 = (TextView) convertView
				.findViewById(R.id.wages_item_3);
		item3.setTextSize(16);
		item3.setText(map.get(5));
		TextView item4 = (TextView) convertView
				.findViewById(R.id.wages_item_4);
		item4.setTextSize(16);
		item4.setText(map.get(9));
		return convertView;
	}
}
