/*
 * Login button handler: hides the keyboard, checks that both fields are non-blank, builds the
 * login URL from the encrypted user name and password, and runs LoginResponseTask on it.
 */
package com.garvevo.icqmu.activity;

import android.view.View;
import android.widget.Toast;

import com.garvevo.crypto.CryptoUtils;
import com.garvevo.icqmu.config.ServerConfig;
import com.garvevo.mobile.net.http.android.ui.ActivityRequest;

final class LoginClickListener3 implements View.OnClickListener {
	final OALoginActivity activity;
	LoginClickListener3(OALoginActivity loginActivity) {
		this.activity = loginActivity;
	}
	public void onClick(View v) {
		activity.hideKeyBoard();
		// Both values are trimmed before the blank check and before encryption, so spaces around
		// them are never sent; a blank field shows a toast and sends no request.
		if (!activity.userNameField.getText()
		.toString().trim().equals("")
				&& !activity.passwordField.getText()
				.toString().trim().equals("")) {
			String loginUrl;
			// ServerConfig.isIntranet() picks the host; the query is the same in both branches.
			if (ServerConfig.isIntranet()) {
			loginUrl = "http://203.0.113.10:18080/Messages.jsp?Method=1&LoginName="
					+ CryptoUtils.encrypt(activity.userNameField
							.getText().toString().trim()) 
					+ "&password="
					+ CryptoUtils.encrypt(activity.passwordField
							.getText().toString().trim());
				} else {
			loginUrl = "http://oa.university.example:18080/Messages.jsp?Method=1&LoginName="
					+ CryptoUtils.encrypt(activity.userNameField
							.getText().toString().trim()) 
					+ "&password="
					+ CryptoUtils.encrypt(activity.passwordField
							.getText().toString().trim());
				}
			ActivityRequest request = new ActivityRequest(loginUrl);
			new LoginResponseTask(this,activity).execute(request);			
			} else {
			Toast.makeText(activity, "用户名或密码不能为空", Toast.LENGTH_SHORT).show();
			}
		}
}
