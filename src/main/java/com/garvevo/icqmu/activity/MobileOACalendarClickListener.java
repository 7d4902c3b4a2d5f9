/*
 * Click listener that starts CalendarActivity with an explicit intent from the owning
 * MobileOAActivity, keeping that activity on the back stack.
 */
package com.garvevo.icqmu.activity;

import android.content.Intent;
import android.view.View;

import com.ralrazo.activity.CalendarActivity;

final class MobileOACalendarClickListener implements View.OnClickListener {
	MobileOACalendarClickListener(final MobileOAActivity activity) {
		this.activity = activity;
	}


	@Override
	public void onClick(View v) {
		Intent intent=new Intent(activity, CalendarActivity.class);
		activity.startActivity(intent);
	}

	final MobileOAActivity activity;
}
