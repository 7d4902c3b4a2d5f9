/*
 * Button handler for the failed-login dialog: empties the login screen's password field, which it
 * reaches through the response task and the click listener that started it.
 */
package com.garvevo.icqmu.activity;

import android.content.DialogInterface;

final class ClearPasswordListener implements DialogInterface.OnClickListener {
	final LoginResponseTask activity;
	ClearPasswordListener(LoginResponseTask loginResponseTask) {
		this.activity=loginResponseTask;						
	}

	public void onClick(DialogInterface dialog, int which) {
		activity.activity.activity.passwordField
				.setText("");
	}
}
