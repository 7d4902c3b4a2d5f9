/*
 * Feeds the stop rows held by the owning activity into a list view, one freshly inflated row per
 * stop; the adapter keeps no data of its own and reads the activity's stops list on every call, so
 * the row count always follows that list's current size.
 */
package com.garvevo.icqmu.activity;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

public final class ElementsAdapter extends BaseAdapter{
	final LimousinelistElmentsActivity activity;
	
	public ElementsAdapter(LimousinelistElmentsActivity activity) {
		this.activity = activity;
	}

	public final int getCount() {
		return this.activity.stops.size();
	}

	public final Object getItem(int position) {
		// Returns the position itself rather than the row, so callers must look rows up in the
		// activity's stops list.
		return position;
	}

	public final long getItemId(int position) {
		return position;
	}

	public final View getView(int position, View convertView, ViewGroup parent) {
		LayoutInflater inflater = LayoutInflater.from(this.activity);
		convertView = inflater.inflate(R.layout.limousine_list_item, null);
		List<List<String>> newsList = this.activity.stops; 
		List<String> map = newsList.get(position);
		
		Log.i("msg",position+"");
		for (String str : map)
		{
	       Log.i("msg",str);
		}
		
		TextView time = (TextView) convertView.findViewById(R.id.limousine_item_1);
		TextView name = (TextView) convertView.findViewById(R.id.limousine_item_2);
		TextView end = (TextView) convertView.findViewById(R.id.limousine_item_3);

		
		// Each stop row must hold at least five entries, because indices 1, 3 and 4 are read; a
		// shorter row makes get throw IndexOutOfBoundsException.
		time.setText(map.get(1));
		name.setText(map.get(3));
		end.setText(map.get(4));
		
		return convertView;
	}
}
