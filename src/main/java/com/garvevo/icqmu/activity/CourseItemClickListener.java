/*
 * Item-click handler for a list in CheckinNotesActivity. It finds the view with id yktid and
 * passes it, with the clicked position, to showDetail as the anchor view and the index.
 */
package com.garvevo.icqmu.activity;

import android.view.View;
import android.widget.AdapterView;

final class CourseItemClickListener implements AdapterView.OnItemClickListener {
	
	CourseItemClickListener(CheckinNotesActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onItemClick(AdapterView parent, View view, int position, long id) {
		View yktv = activity.findViewById(R.id.yktid);
		
		activity.showDetail(activity, yktv, position);
	}
	
	final CheckinNotesActivity activity;
}
