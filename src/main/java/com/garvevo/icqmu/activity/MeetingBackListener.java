/*
 * Back button on the meeting list: calls the static OAMettingActivity.resetInit() and then closes
 * that screen.
 */
package com.garvevo.icqmu.activity;

import android.view.View;

final class MeetingBackListener implements View.OnClickListener {
	final OAMettingActivity activity;
	MeetingBackListener(OAMettingActivity oaMettingActivity) {
		this.activity = oaMettingActivity;						
	}
	public void onClick(View v) {
		OAMettingActivity.resetInit();
		activity.finish();
	}
}
