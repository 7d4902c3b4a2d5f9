/*
 * Back button on the meeting detail screen: closes it without sending any advice.
 */
package com.garvevo.icqmu.activity;

import android.view.View;

final class MeetingContentBackListener implements View.OnClickListener {
	final OAMettingContentActivity activity;
	MeetingContentBackListener(OAMettingContentActivity oaMettingActivity) {
		this.activity = oaMettingActivity;						
	}
	public void onClick(View v) {
		activity.finish();
	}
}
