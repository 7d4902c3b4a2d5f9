/*
 * Records the radio choice in OA_CZAddPersonActivity.selectedIndex: 0 when the isNo button is
 * checked and 1 for any other button. SubmitClickListener2 reads this value to choose its branch.
 */
package com.garvevo.icqmu.activity;

import android.widget.RadioGroup;

	final class ApprovalChoiceListener implements
			android.widget.RadioGroup.OnCheckedChangeListener {

		final OA_CZAddPersonActivity activity;

		ApprovalChoiceListener(OA_CZAddPersonActivity activity1) {
			activity = activity1;
		}

		@Override
		public final void onCheckedChanged(RadioGroup group, int checkedId) {
			if (checkedId == R.id.isNo) {
				activity.selectedIndex = 0;
			} else {
				activity.selectedIndex = 1;
			}
		}

		
	}
