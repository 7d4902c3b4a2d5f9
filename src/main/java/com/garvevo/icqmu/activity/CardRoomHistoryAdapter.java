/*
 * Feeds the activity's historyRows list into a ListView, building one card_room_history_item view
 * per row and filling its four text views from fixed indices of that row's string list.
 */
package com.garvevo.icqmu.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

final class CardRoomHistoryAdapter extends BaseAdapter {

	final CardRoomHistoryActivity activity;

	CardRoomHistoryAdapter(CardRoomHistoryActivity activity) {
		this.activity=activity;
	}

	public final int getCount() {
		return activity.historyRows.size();
	}

	public final Object getItem(int position) {
		return position;
	}

	public final long getItemId(int position) {
		return position;
	}

	public final View getView(int position, View convertView, ViewGroup parent) {

		LayoutInflater li = LayoutInflater.from(activity);
		View vg=li.inflate(R.layout.card_room_history_item, null);

		// Rows need at least eight entries since index 7 is read; entries 3, 4, 5 and 7 go to the
		// four text views in that order, and the others are not shown.
		List<String> row=(List<String>)activity.historyRows.get(position);

		TextView tv1=(TextView)vg.findViewById(R.id.card_room_history_item_1);
		tv1.setText(row.get(3));

		TextView tv2=(TextView)vg.findViewById(R.id.card_room_history_item_2);
		tv2.setText(row.get(4));

		TextView tv3=(TextView)vg.findViewById(R.id.card_room_history_item_3);
		tv3.setText(row.get(5));

		TextView tv4=(TextView)vg.findViewById(R.id.card_room_history_item_4);
		tv4.setText(row.get(7));

		return vg;

	}

}
