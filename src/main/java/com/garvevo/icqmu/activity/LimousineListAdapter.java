/*
 * Lists the activity's shuttleRoutes rows, showing entry 4 of each row in one text view; the row
 * count follows the list's current size.
 */
package com.garvevo.icqmu.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

public final class LimousineListAdapter extends BaseAdapter{
	final LimousineActivity activity;
	
	public LimousineListAdapter(LimousineActivity activity) {
		this.activity = activity;
	}

	public final int getCount() {
		return this.activity.shuttleRoutes.size();
	}

	public final Object getItem(int position) {
		return position;
	}

	public final long getItemId(int position) {
		return position;
	}

	public final View getView(int position, View convertView, ViewGroup parent) {
		
		LayoutInflater inflater = LayoutInflater.from(this.activity);
		// Each call inflates a fresh row and ignores convertView; every row needs at least five
		// entries or get(4) throws.
		convertView = inflater.inflate(R.layout.jtc_list_adapter, null);
		List<List<String>> newsList = this.activity.shuttleRoutes; 
		List<String> map = newsList.get(position);
		((TextView) convertView.findViewById(R.id.jtc_text))
				.setText(map.get(4));
		return convertView;
	
	}

	
}
