/*
 * Click handler that finishes the CheckinNotesActivity it was created with, closing that screen.
 */
package com.garvevo.icqmu.activity;

import android.view.View;

final class FinishOnClickListener implements View.OnClickListener {
	
	FinishOnClickListener(CheckinNotesActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onClick(View v) {
		activity.finish();
	}

	final CheckinNotesActivity activity;
}
