/*
 * Dialog button handler that resets the login form by emptying both its user name and password
 * inputs.
 */
package com.garvevo.icqmu.activity;

import android.content.DialogInterface;

final class MobileSenateLoginResetListener implements DialogInterface.OnClickListener {
	MobileSenateLoginResetListener(final MobileSenateLoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.userNameInput.setText("");
		activity.passwordInput.setText("");

	}

	final MobileSenateLoginActivity activity;
}
