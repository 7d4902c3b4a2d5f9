/*
 * Handles the login button. It first saves the entered login info. If both fields are non-blank
 * after trimming, it builds a query with the URL-encoded student id and password and runs it
 * through a MobileSenateLoginResponseCallback. Otherwise it shows a short toast saying the user
 * name or password must not be empty.
 */
package com.garvevo.icqmu.activity;

import android.view.View;
import android.widget.Toast;

import com.garvevo.icqmu.config.ServerConfig;
import com.garvevo.mobile.net.http.android.ui.ActivityRequest;
import com.garvevo.net.UrlEncoder;

final class MobileSenateLoginClickListener implements View.OnClickListener {

	MobileSenateLoginClickListener(final MobileSenateLoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Saving runs before validation, so blank input also reaches saveLoginInfo.
		MobileSenateLoginActivity.saveLoginInfo(activity);
		if (!activity.userNameInput.getText().toString().trim().equals("")
				&& !activity.passwordInput.getText().toString().trim()
						.equals("")) {
			String loginPath=null;
			// ServerConfig chooses between a local and a remote servlet base URL; both end in ? so
			// the query parameters can be appended directly.
			if(ServerConfig.isLocalServer()){
				loginPath="http://192.168.163.85:8888/icqmu_senate/LoginServlet?";			
				
			}else{
				loginPath="http://203.0.113.10:8888/icqmu_senate/LoginServlet?";
			}
			
			// Both values are trimmed before encoding, so surrounding spaces never reach the
			// server.
			String reqPath = loginPath
					+ "student_id="
					+ UrlEncoder.encode(activity.userNameInput.getText()
							.toString().trim()) + "&"
					+ "password="
					+ UrlEncoder.encode(activity.passwordInput.getText()
							.toString().trim());
			final ActivityRequest request = new ActivityRequest(reqPath);

			activity.request = request;
			// The callback gets this listener rather than the activity and reaches the activity
			// through this listener's activity field.
			new MobileSenateLoginResponseCallback(this,activity)
					.execute(new ActivityRequest[] { request });
		} else {
            Toast.makeText(activity, "用户名或密码不能为空", Toast.LENGTH_SHORT).show();
		}
	}

	final MobileSenateLoginActivity activity;
	
	
	
}
