/*
 * Restarts login after a captcha error. It opens a new login screen with login_flag "0" and
 * select_item "1", then finishes the current one, so the old screen and its dialog do not stay on
 * the back stack.
 */
package com.garvevo.icqmu.activity;

import android.content.DialogInterface;
import android.content.Intent;

final class RetryLoginListener implements DialogInterface.OnClickListener {
	final LoginTask loginTask;

	RetryLoginListener(LoginTask loginTask) {
		this.loginTask = loginTask;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		Intent intent = new Intent(loginTask.loginClick.activity,
				ChongYiDengLuActivity.class);
		intent.putExtra("login_flag", "0");
		intent.putExtra("select_item", "1");
		loginTask.loginClick.activity.startActivity(intent);
		loginTask.loginClick.activity.finish();
	}
}
