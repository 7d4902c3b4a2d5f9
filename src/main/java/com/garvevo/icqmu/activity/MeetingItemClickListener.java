/*
 * Opens the meeting detail screen for a tapped row and passes the row's element at index 3 as the
 * "aomainid" extra.
 */
package com.garvevo.icqmu.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import java.util.List;

final class MeetingItemClickListener implements AdapterView.OnItemClickListener {
	final OAMettingActivity activity;
	MeetingItemClickListener(OAMettingActivity oaMettingActivity) {
		this.activity=oaMettingActivity;						
	}

	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Each entry of rows must be a List<String> with at least four elements, or the cast or
		// the get fails.
		List<String> item = (List<String>) activity.rows.get(position);	
		Intent jumpIntent = new Intent(activity,
				OAMettingContentActivity.class);
		jumpIntent
				.putExtra("aomainid", item.get(3));
		activity.startActivity(jumpIntent);
	}
}
