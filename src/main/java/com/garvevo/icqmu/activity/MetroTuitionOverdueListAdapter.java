/*
 * Adapts the activity's records to rows of the metro_tuition_list_item layout, filling three text
 * views from string columns 6, 7 and 8 of each record.
 */
package com.garvevo.icqmu.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

public final class MetroTuitionOverdueListAdapter extends BaseAdapter {

	public MetroTuitionOverdueListAdapter(final MetroTuitionOverdueActivity activity) {
		this.activity = activity;
	}

	/**
	 * The count reads activity.records live; each record needs at least nine entries, or get(8)
	 * throws while the row is built.
	 */
	public final int getCount() {
		return activity.records.size();
	}

	/**
	 * Item and id are both just the position; records are looked up in activity.records.
	 */
	public final Object getItem(int position) {
		return position;
	}

	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final View getView(int position, final View convertView,
			ViewGroup parent) {
		LayoutInflater inflater = LayoutInflater.from(activity);
		// A fresh row is inflated on every call instead of reusing convertView.
		View view = inflater.inflate(R.layout.metro_tuition_list_item, null);

		final List<String> record = (List<String>) activity.records.get(position);

		TextView stringItem1 = (TextView) view.findViewById(R.id.tuitionone);
		stringItem1.setText(record.get(6));

		TextView valueItem2 = (TextView) view.findViewById(R.id.tuitiontwo);
		valueItem2.setText(record.get(7));

		TextView valueItem3 = (TextView) view.findViewById(R.id.tuitionthree);
		valueItem3.setText(record.get(8));

		return view;
	}

	final MetroTuitionOverdueActivity activity;
}
