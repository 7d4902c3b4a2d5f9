/*
 * Handles a tap on a list row by asking the activity to show its detail popup for that row's
 * position, anchored to the view with id yktid.
 */
package com.garvevo.icqmu.activity;

import android.view.View;
import android.widget.AdapterView;

final class MetroTuitionDetailedItemClickListener implements AdapterView.OnItemClickListener {
	MetroTuitionDetailedItemClickListener(final MetroTuitionDetailedActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id) {
		activity.showDetailPopup(activity, activity.findViewById(R.id.yktid),position);
	}

	final MetroTuitionDetailedActivity activity;
}
