/*
 * Sets the shared AppConfig.counter to 0, the same value the street-mode listener sets, then
 * closes the campus map screen.
 */
package com.garvevo.icqmu.activity;

import android.view.View;

import com.garvevo.icqmu.config.AppConfig;

final class CollegeMapCloseListener implements View.OnClickListener {

	final CollegeMapInfoNewActivity activity;

	CollegeMapCloseListener(CollegeMapInfoNewActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		AppConfig.counter = 0;
		activity.finish();
	}
}
