/*
 * Opens RepairActivity for the tapped zone row, passing the position as the zone extra: position 0
 * sends "0", position 1 sends "1", and any other row does nothing.
 */
package com.garvevo.icqmu.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

final class RepairZoneClickListener implements android.widget.AdapterView.OnItemClickListener {

	final IcqmuActivity_back activity;

	RepairZoneClickListener(IcqmuActivity_back mainActivity) {
		activity = mainActivity;
	}

	@SuppressWarnings("rawtypes")
	@Override
	public final void onItemClick(AdapterView parent, View view, int position, long id) {
		switch (position) {
		case 0:
			
			Intent intent = new Intent(activity, RepairActivity.class);
			intent.putExtra("zone", "0");
			activity.startActivity(intent);
			break;
		case 1:
			
			intent = new Intent(activity, RepairActivity.class);
			intent.putExtra("zone", "1");
			activity.startActivity(intent);
			break;
		default:
			break;
		}
	}

}
