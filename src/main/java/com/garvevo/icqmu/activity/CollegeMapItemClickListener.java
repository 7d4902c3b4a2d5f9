/*
 * Opens the campus map detail screen from the map menu, passing the row as a string in the "zone"
 * extra: row 0 sends "0" and row 1 sends "1".
 */
package com.garvevo.icqmu.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

final class CollegeMapItemClickListener implements
		AdapterView.OnItemClickListener {

	final CollegeMapActivity activity;

	CollegeMapItemClickListener(CollegeMapActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view,
			int position, long id) {
		// Rows beyond 1 match no case, so tapping them starts nothing.
		switch (position) {
		case 0:
			Intent intent1 = new Intent(this.activity,
					CollegeMapInfoNewActivity.class);
			String message1 = "0";
			intent1.putExtra("zone", message1);
			this.activity.startActivity(intent1);
			break;
		case 1:
			Intent intent2 = new Intent(this.activity,
					CollegeMapInfoNewActivity.class);
			String message2 = "1";
			intent2.putExtra("zone", message2);
			this.activity.startActivity(intent2);
			break;
		}
	}
}
