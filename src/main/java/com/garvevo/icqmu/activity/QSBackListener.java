/*
 * Back button for OAQSActivity: closes that screen without sending anything.
 */
package com.garvevo.icqmu.activity;

import android.view.View;

final class QSBackListener implements View.OnClickListener{
	final OAQSActivity activity;
	QSBackListener(OAQSActivity OAQSActivity) {
		this.activity = OAQSActivity;						
	}
	public void onClick(View v) {
		activity.finish();
	}

}
