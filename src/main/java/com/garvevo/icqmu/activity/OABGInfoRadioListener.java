/*
 * Sets activity.statusCode to "1" when isYes is checked and "0" otherwise; the submit listener
 * sends it as isTG unless stepCode is "7".
 */
package com.garvevo.icqmu.activity;

import android.widget.RadioGroup;

final class OABGInfoRadioListener implements RadioGroup.OnCheckedChangeListener{
	final OABGInfoActivity activity;
	OABGInfoRadioListener(OABGInfoActivity oaBGInfoActivity) {
		this.activity=oaBGInfoActivity;
	}

	public void onCheckedChanged(RadioGroup group, int checkedId) {
		activity.statusCode = group.getCheckedRadioButtonId() == R.id.isYes ? "1" : "0";
	}
}
