/*
 * Validates the login form of KeYanLoginActivity and posts the student id, password and captcha to
 * the login endpoint; LoginResponseCallback handles the reply. Validation errors are shown through
 * the activity's dialog builder and stop the click before any request is sent.
 */
package com.garvevo.icqmu.activity;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

import com.garvevo.http.MutableNameValuePair;
import com.garvevo.icqmu.config.ServerConfig;
import com.garvevo.icqmu.config.SessionCookies;
import com.garvevo.mobile.net.http.android.ui.ActivityRequest;
import com.garvevo.mobile.net.http.android.ui.LoadingTask;

final class LoginClickListener2 implements View.OnClickListener {

	final KeYanLoginActivity activity;

	LoginClickListener2(KeYanLoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		KeYanLoginActivity.hideKeyboard(activity);
		// The captcha length is checked before the credentials, so a four-character captcha is
		// needed even to see the empty-field message.
		if (activity.captchaEdit.getText().toString().length() != 4) {
			activity.dialogBuilder.setMessage("验证码长度错误！").show();
		} else {
			if (activity.userNameEdit.getText().toString().equals("") || activity.passwordEdit.getText().toString().equals("")) {
				activity.dialogBuilder.setMessage("请输入用户名或密码！").show();
			} else {
				List params = new ArrayList();
				MutableNameValuePair param = new MutableNameValuePair();
				param.setName("studentId");
				param.setValue(activity.userNameEdit.getText().toString());
				params.add(param);
				param = new MutableNameValuePair();
				param.setName("password");
				param.setValue(activity.passwordEdit.getText().toString());
				params.add(param);
				param = new MutableNameValuePair();
				param.setName("code");
				param.setValue(activity.captchaEdit.getText().toString());
				params.add(param);

				// The host depends on ServerConfig.isIntranet.
				ActivityRequest request= null;
				if (ServerConfig.isIntranet()) {
					request = new ActivityRequest("https://203.0.113.10:80/login.do");
				} else {
					request = new ActivityRequest("https://card.university.example:80/login.do");
				}
				request.setParams(params);
				// The shared cookie store from SessionCookies goes along as the request tag.
				request.setTag(SessionCookies.getCookieStore());
				// defaultMessage is static, so this text stays for later LoadingTask instances
				// until something changes it.
				LoadingTask.defaultMessage = "正在登录,请稍后...";
				new LoginResponseCallback(this, activity).execute(new ActivityRequest[] { request });
			}
		}
	}
}
