package com.garvevo.icqmu.activity;

import android.widget.RadioGroup;

final class QSInfoCheckedChangeListener implements RadioGroup.OnCheckedChangeListener{
	final OAQSInfoActivity activity;
	QSInfoCheckedChangeListener(OAQSInfoActivity oaQSInfoActivity) {
		this.activity=oaQSInfoActivity;						
	}
	
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		if (group.getCheckedRadioButtonId() == R.id.isYes) {
			activity.approveFlag = "1";
		}
	}
}
