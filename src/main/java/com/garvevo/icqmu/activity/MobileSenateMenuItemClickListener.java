/*
 * Menu item handler for the senate screen that opens a query or selection screen chosen by the
 * tapped row's position.
 */
package com.garvevo.icqmu.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

final class MobileSenateMenuItemClickListener implements AdapterView.OnItemClickListener {
	MobileSenateMenuItemClickListener(final MobileSenateActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView parent, View view, int position,
			long id) {
		Intent intent = null;
		// Positions 0, 1 and 2 open course query, score query and course selection in that order;
		// any other position starts nothing.
		switch (position) {
		case 0:
			intent = new Intent(activity, CourseQueryActivity.class);			
			activity.startActivity(intent);
			break;
		case 1:
			intent = new Intent(activity, ScoreQueryActivity.class);		
			activity.startActivity(intent);
			break;
		case 2:
			intent = new Intent(activity, SelectCourseActivity.class);	
			activity.startActivity(intent);
			break;

		}
	}

	final MobileSenateActivity activity;
}
