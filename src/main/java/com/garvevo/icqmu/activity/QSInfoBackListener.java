/*
 * Back button for OAQSInfoActivity: closes the detail screen without sending anything.
 */
package com.garvevo.icqmu.activity;

import android.view.View;

final class QSInfoBackListener implements View.OnClickListener{
	final OAQSInfoActivity activity;
	QSInfoBackListener(OAQSInfoActivity oaQSInfoActivity) {
		this.activity = oaQSInfoActivity;						
	}
	
	public void onClick(View v) {
		activity.finish();
	}

}
