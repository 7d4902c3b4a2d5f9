/*
 * Sets OAFWInfoActivity.pendingFlag to "1" when the isYes button is checked and "0" otherwise.
 * SaveClickListener sends this value as the isTG parameter.
 */
package com.garvevo.icqmu.activity;

import android.widget.RadioGroup;
import android.widget.RadioGroup.OnCheckedChangeListener;

final class RadioYesUserListener implements OnCheckedChangeListener {

	final OAFWInfoActivity owner;

	RadioYesUserListener(OAFWInfoActivity owner) {
		this.owner = owner;
	}

	@Override
	public final void onCheckedChanged(RadioGroup group, int checkedId) {

		// 返回RadioButton的ID
		int radioButtonId = group.getCheckedRadioButtonId();
		if (radioButtonId == R.id.isYes) {
			owner.pendingFlag = "1";
		} else {
			owner.pendingFlag = "0";
		}
	}

}
