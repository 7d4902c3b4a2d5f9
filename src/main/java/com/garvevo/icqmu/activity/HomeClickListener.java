/*
 * Starts MainActivity from PhoneNumberClassifyActivity when the view is clicked. The current
 * activity is not finished, so it stays on the back stack.
 */
package com.garvevo.icqmu.activity;

import android.content.Intent;
import android.view.View;

	final class HomeClickListener implements View.OnClickListener {

		final PhoneNumberClassifyActivity activity;

		HomeClickListener(PhoneNumberClassifyActivity activity1) {
			activity = activity1;
		}

		@Override
		public final void onClick(View view) {
			Intent intent = new Intent(activity, MainActivity.class);
			activity.startActivity(intent);
		}

		
	}
