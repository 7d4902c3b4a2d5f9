/*
 * Stores "1" in approveFlag when isYes is checked and "0" for any other choice or none; the submit
 * listener sends it as isTG unless stepFlag is "7".
 */
package com.garvevo.icqmu.activity;

import android.widget.RadioGroup;

final class QSInfoCheckedChangeListener implements RadioGroup.OnCheckedChangeListener{
	final OAQSInfoActivity activity;
	QSInfoCheckedChangeListener(OAQSInfoActivity oaQSInfoActivity) {
		this.activity=oaQSInfoActivity;						
	}
	
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		activity.approveFlag = group.getCheckedRadioButtonId() == R.id.isYes ? "1" : "0";
	}
}
