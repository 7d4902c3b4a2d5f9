/*
 * Lists the activity's otherRoutes rows with the same row layout as the first route list, showing
 * entry 4 of each row; positions index otherRoutes directly, as the second item click listener
 * expects.
 */
package com.garvevo.icqmu.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

public final class LimousineSecondListAdapter extends BaseAdapter{
	final LimousineActivity activity;
	
	public LimousineSecondListAdapter(LimousineActivity activity) {
		this.activity = activity;
	}

	public final int getCount() {
		return this.activity.otherRoutes.size();
	}

	public final Object getItem(int position) {
		return position;
	}

	public final long getItemId(int position) {
		return position;
	}

	public final View getView(int position, View convertView, ViewGroup parent) {
		
		LayoutInflater inflater = LayoutInflater.from(this.activity);
		// A fresh row is inflated on each call; every row needs at least five entries.
		convertView = inflater.inflate(R.layout.jtc_list_adapter, null);
		List<List<String>> newsList = this.activity.otherRoutes; 
		List<String> map = newsList.get(position);
		((TextView) convertView.findViewById(R.id.jtc_text))
				.setText(map.get(4));
		return convertView;
	
	}
}
