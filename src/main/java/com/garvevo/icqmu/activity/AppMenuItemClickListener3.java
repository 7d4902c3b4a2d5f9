/*
 * Opens one screen for each tapped menu position: limousine, phone numbers, jobs, college map,
 * public car and classroom, for positions 0 through 5.
 */
package com.garvevo.icqmu.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

final class AppMenuItemClickListener3 implements AdapterView.OnItemClickListener {
	final AppActivity activity;
	AppMenuItemClickListener3(AppActivity appActivity) {
		this.activity=appActivity;						
	}

	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// A position outside 0-5 matches no case, so the tap does nothing; if the menu items are
		// reordered, these cases must be reordered too or entries open the wrong screen.
		switch (position) {
		case 0:
			Intent carIntent = new Intent(activity,
					LimousineActivity.class);
			activity.startActivity(carIntent);

			break;
		case 1:
			Intent phoneIntent = new Intent(activity,
					PhoneNumberActivity.class);
			activity.startActivity(phoneIntent);
			break;
		case 2:
			Intent jobIntent = new Intent(activity, JobActivity.class);
			activity.startActivity(jobIntent);
			break;
		case 3:
			Intent mapIntent = new Intent(activity,
					CollegeMapActivity.class);
			activity.startActivity(mapIntent);
			break;
		case 4:
			Intent busIntent = new Intent(activity,
					PublicCarActivity.class);
			activity.startActivity(busIntent);
			break;
		case 5:
			Intent classRoomIntent = new Intent(activity,
					ClassRoomActivity.class);
			activity.startActivity(classRoomIntent);
			break;
		}
	}
}
