/*
 * Cancel button of the advice form that MeetingContentLoadTask adds to the detail screen; closes
 * that screen without sending anything.
 */
package com.garvevo.icqmu.activity;

import android.view.View;

final class MeetingContentCancelListener implements View.OnClickListener {
	final MeetingContentLoadTask activity;
	MeetingContentCancelListener(MeetingContentLoadTask meetingContentLoadTask) {
		this.activity=meetingContentLoadTask;						
	}
	public void onClick(View v) {
		activity.activity.finish();
	}
}
