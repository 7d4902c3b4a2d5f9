/*
 * Finishes PhoneNumberActivity when the attached view is clicked, so the user leaves the
 * department list.
 */
package com.garvevo.icqmu.activity;

import android.view.View;

	final class CloseClickListener implements View.OnClickListener {

		final PhoneNumberActivity activity;

		CloseClickListener(PhoneNumberActivity activity1) {
			activity = activity1;
		}

		@Override
		public final void onClick(View arg0) {
			activity.finish();
		}
		
	}
