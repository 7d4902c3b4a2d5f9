/*
 * Feeds EmptyRoomListActivity's list view from the activity's items list of SimpleRecord,
 * producing one row per record.
 */
package com.garvevo.icqmu.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.garvevo.icqmu.bean.SimpleRecord;

public final class RoomListAdapter extends BaseAdapter {

	final EmptyRoomListActivity activity;

	public RoomListAdapter(EmptyRoomListActivity activity) {
		this.activity = activity;
	}

	/**
	 * The count is read from the live list on each call, so it always matches activity.items as it
	 * currently stands.
	 */
	public final int getCount() {
		return this.activity.items.size();
	}

	/**
	 * Returns the position itself, not the record; code that needs the record reads activity.items
	 * directly.
	 */
	public final Object getItem(int position) {
		return Integer.valueOf(position);
	}

	public final long getItemId(int position) {
		return position;
	}

	/**
	 * Every call inflates a new row layout and fills four labels: name as the room name, type as
	 * the building, value as the floor and remark as the room number.
	 */
	public final View getView(int position, View view, ViewGroup parent) {
		view = LayoutInflater.from(this.activity).inflate(
				R.layout.emptycalssroomall_list_adapter, null);
		SimpleRecord simpleRecord = (SimpleRecord) this.activity.items.get(position);
		((TextView) view.findViewById(R.id.project_name)).setText("教室名称：" + simpleRecord.getName());
		((TextView) view.findViewById(R.id.balance)).setText("楼名称：" + simpleRecord.getType());
		((TextView) view.findViewById(R.id.income)).setText("层数：" + simpleRecord.getValue());
		((TextView) view.findViewById(R.id.pay)).setText("房号：" + simpleRecord.getRemark());
		return view;
	}
}
