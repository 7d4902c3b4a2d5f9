/*
 * Adapts the activity's records to rows of the metro_detailed_list_item layout, filling three text
 * views from string columns 6, 7 and 10 of each record.
 */
package com.garvevo.icqmu.activity;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

public final class MetroTuitionDetailedListAdapter extends BaseAdapter {

	public MetroTuitionDetailedListAdapter(
			final MetroTuitionDetailedActivity activity) {
		this.activity = activity;
	}

	/**
	 * The count reads activity.records live; each record needs at least 11 entries, or getView's
	 * get(10) throws.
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
		View view = inflater.inflate(R.layout.metro_detailed_list_item, null);

		final List<String> record = (List<String>) activity.records
				.get(position);
		// Logs each row position under the tag msg as rows are built.
		Log.i("msg", position + "");
		
		TextView nameItem = (TextView) view.findViewById(R.id.detailed7);
		nameItem.setText(record.get(6));

		TextView valueItem = (TextView) view.findViewById(R.id.detailed8);

			valueItem.setText(record.get(7));
			
		TextView hourItem = (TextView) view.findViewById(R.id.detailed11);
		hourItem.setText(record.get(10));

		return view;
	}

	final MetroTuitionDetailedActivity activity;
}
