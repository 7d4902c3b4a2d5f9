/*
 * Backs the contact list with activity.contacts. Entries 1 and 2 of each row are shown in the
 * detailed7 and detailed8 text views of dianhua_item.
 */
package com.garvevo.icqmu.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

public final class DianhuaAdapter extends BaseAdapter {

	final DianhuaActivity activity;

	public DianhuaAdapter(DianhuaActivity activity) {
		this.activity = activity;
	}

	@Override
	public final int getCount() {
		return this.activity.contacts.size();
	}

	@Override
	public final Object getItem(int position) {
		// Item and id are just the position, which DianhuaItemClickListener passes on to
		// showContactPopup.
		return position;
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final View getView(int index, View view, ViewGroup parent) {
		LayoutInflater inflater = LayoutInflater.from(this.activity);
		View convertView = inflater.inflate(R.layout.dianhua_item, null);
		// Index 0 of a row is never shown, and every row needs at least three entries or get
		// throws.
		List<String> map = (List<String>) this.activity.contacts.get(index);
		TextView item13 = (TextView) convertView.findViewById(R.id.detailed7);
		TextView item23 = (TextView) convertView.findViewById(R.id.detailed8);
		item13.setText(map.get(1));
		item23.setText(map.get(2));
		return convertView;
	}
}
