/*
 * Shows library search results from the owning activity's results list, one row per result, with
 * only the first entry of each row displayed as its title.
 */
package com.garvevo.icqmu.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

public final class LibrarySearchAdapter extends BaseAdapter {
	final LibrarySearchActivity activity;
	public LibrarySearchAdapter(LibrarySearchActivity activity) {
		this.activity = activity;
	}
	
	public final int getCount() {
		return this.activity.results.size();
	}

	public final Object getItem(int position) {
		return position;
	}

	public final long getItemId(int position) {
		return position;
	}

	public final View getView(int position, View convertView, ViewGroup parent) {
	
		LayoutInflater inflater = LayoutInflater.from(this.activity);
		// A new row view is inflated on every call and the passed convertView is ignored, so rows
		// are never reused.
		convertView = inflater.inflate(R.layout.library_list_adapter, null);
		List<List<String>> newsList = this.activity.results; 
		List<String> map = newsList.get(position);
		((TextView) convertView.findViewById(R.id.title))
				.setText(map.get(0));
		return convertView;
		
	}


}
