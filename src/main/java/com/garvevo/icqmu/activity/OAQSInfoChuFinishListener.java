/*
 * Closes the chu info screen when its view is clicked, and does no other cleanup.
 */
package com.garvevo.icqmu.activity;

import android.view.View;

final class OAQSInfoChuFinishListener implements View.OnClickListener {
	final OAQSInfo_chuActivity activity;

	OAQSInfoChuFinishListener(OAQSInfo_chuActivity activity) {
		super();
	    this.activity = activity;
	}
	public final void onClick(View paramView) {
		this.activity.finish();
	}
}
