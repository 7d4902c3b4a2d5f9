/*
 * Adapts the activity's records to rows of the metro_item layout, where each record is a list of
 * strings read by fixed index.
 */
package com.garvevo.icqmu.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

public final class MetroCardListAdapter extends BaseAdapter {

	public MetroCardListAdapter(final MetroCardActivity activity) {
		this.activity = activity;
	}

	/**
	 * The count reads activity.records on every call, so the list view only notices a changed list
	 * after notifyDataSetChanged.
	 */
	public final int getCount() {
		return activity.records.size();
	}

	/**
	 * Returns the position, not the record; the record itself must be fetched from
	 * activity.records.
	 */
	public final Object getItem(int position) {
		return position;
	}

	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final View getView(int position, final View convertView,ViewGroup parent) {
		LayoutInflater inflater = LayoutInflater.from(activity);
		// A new row is inflated on every call; convertView is not reused.
		View view = inflater.inflate(R.layout.metro_item, null);
		
		final List<String> record = (List<String>)activity.records.get(position);
		
		((TextView) view.findViewById(R.id.stringitem1_1)).setText(record.get(0));

		TextView stringItem = (TextView)view.findViewById(R.id.stringitem1_2);
		// When column 7 is "0", column 8 is shown with a minus sign; otherwise column 7 is shown
		// with a plus sign.
		if(record.get(7).trim().equals("0")){
			stringItem.setText("-" +record.get(8));
		}else{
			stringItem.setText("+" +record.get(7));
		}
		
		((TextView) view.findViewById(R.id.stringitem1_3)).setText(record.get(9));
		
		return view;
	}

	final MetroCardActivity activity;
}
