/*
 * Leaves OA_CZAddPersonActivity for the screen of its OA type: OAQSActivity when oaType is "1" and
 * OABGActivity for any other value. The current activity is finished, so Back does not return to
 * it.
 */
package com.garvevo.icqmu.activity;

import android.content.Intent;
import android.view.View;

	final class NavigateClickListener implements View.OnClickListener {

		final OA_CZAddPersonActivity activity;

		NavigateClickListener(OA_CZAddPersonActivity activity1) {
			activity = activity1;
		}

		@Override
		public final void onClick(View v) {
			if (activity.oaType.equals("1")) {
				Intent intent = new Intent(activity, OAQSActivity.class);
			activity.startActivity(intent);
				activity.finish();
			} else {
				Intent intent = new Intent(activity, OABGActivity.class);
			activity.startActivity(intent);
				activity.finish();
			}
		}

		
	}
