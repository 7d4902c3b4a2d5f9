/*
 * Click listener that opens OAMettingActivity with an explicit intent from the owning
 * MobileOAActivity, which stays underneath it.
 */
package com.garvevo.icqmu.activity;

import android.content.Intent;
import android.view.View;

final class MobileOAMeetingClickListener implements View.OnClickListener {
	MobileOAMeetingClickListener(final MobileOAActivity activity) {
		this.activity=activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent=new Intent(activity, OAMettingActivity.class);
		activity.startActivity(intent);
	}

	final MobileOAActivity activity;
}
