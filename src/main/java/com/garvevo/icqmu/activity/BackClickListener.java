/*
 * Closes PhoneNumberContentActivity when the attached view is clicked, so control returns to the
 * screen below it.
 */
package com.garvevo.icqmu.activity;

import android.view.View;

	final class BackClickListener implements View.OnClickListener {

		final PhoneNumberContentActivity activity;

		BackClickListener(PhoneNumberContentActivity activity1) {
			activity = activity1;
		}

		@Override
		public final void onClick(View arg0) {
			activity.finish();
		}
		
	}
