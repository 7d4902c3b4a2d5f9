/*
 * Back button of OABGInfoActivity: finishes the activity, with no other state change.
 */
package com.garvevo.icqmu.activity;

import android.view.View;

final class OABGInfoBackListener implements View.OnClickListener{
	final OABGInfoActivity activity;
	OABGInfoBackListener(OABGInfoActivity oaBGInfoActivity) {
		this.activity = oaBGInfoActivity;
	}

	public void onClick(View v) {
		activity.finish();
	}

}
