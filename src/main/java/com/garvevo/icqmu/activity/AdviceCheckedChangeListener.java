/*
 * Turns the meeting advice yes/no radio choice into "1" or "0" in the detail activity's
 * qianshouZt, which MeetingSubmitListener reads on submit.
 */
package com.garvevo.icqmu.activity;

import android.widget.RadioGroup;

final class AdviceCheckedChangeListener implements RadioGroup.OnCheckedChangeListener {
	final MeetingContentLoadTask activity;
	AdviceCheckedChangeListener(MeetingContentLoadTask meetingContentLoadTask) {
		this.activity=meetingContentLoadTask;						
	}
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// 如果是"是"，则传输"1"，反之"0"
		if (checkedId == activity.activity.radio1.getId()) {
			activity.activity.qianshouZt = "1";
		} else {
			activity.activity.qianshouZt = "0";
		}
	}
}
