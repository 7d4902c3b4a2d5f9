/*
 * Back button of OABGActivity: finishes the activity and does nothing else.
 */
package com.garvevo.icqmu.activity;

import android.view.View;

final class OABGBackListener implements View.OnClickListener{
	final OABGActivity activity;
	OABGBackListener(OABGActivity oaBGActivity) {
		this.activity = oaBGActivity;
	}
	public void onClick(View v) {
		activity.finish();
	}

}
