/*
 * Cancel button on the login screen: closes the login activity without sending anything.
 */
package com.garvevo.icqmu.activity;

import android.view.View;

final class LoginCancelListener implements View.OnClickListener {
	final OALoginActivity activity;

	LoginCancelListener(OALoginActivity loginActivity) {
		this.activity = loginActivity;
	}

	public void onClick(View v) {
		activity.finish();
	}
}
