/*
 * Dialog button handler that clears only the login activity's password input and leaves the
 * entered user name in place.
 */
package com.garvevo.icqmu.activity;

import android.content.DialogInterface;

final class MobileSenateLoginClearPasswordListener implements DialogInterface.OnClickListener {
	MobileSenateLoginClearPasswordListener(final MobileSenateLoginActivity activity) {
		this.activity=activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.passwordInput.setText("");
	}

	final MobileSenateLoginActivity activity;
}
