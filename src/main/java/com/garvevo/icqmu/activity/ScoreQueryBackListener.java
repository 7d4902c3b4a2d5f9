/*
 * Closes the score query screen when the back button is clicked.
 */
package com.garvevo.icqmu.activity;

import android.view.View;

final class ScoreQueryBackListener implements View.OnClickListener{
	final ScoreQueryActivity activity;
	
	ScoreQueryBackListener(ScoreQueryActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View arg0) {
		activity.finish();
	}

}
