package com.garvevo.icqmu.activity;

import android.widget.RadioGroup;

final class AdviceCheckedChangeListener implements RadioGroup.OnCheckedChangeListener {
	final MeetingContentLoadTask activity;
	AdviceCheckedChangeListener(MeetingContentLoadTask meetingContentLoadTask) {
		this.activity=meetingContentLoadTask;						
	}
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// 如果是"是"，则传输"1"，反之"0"
		if (checkedId == activity.activity.radioButton1.getId()) {
			activity.activity.status = "1";
		} else {
			activity.activity.status = "0";
		}
	}
}
