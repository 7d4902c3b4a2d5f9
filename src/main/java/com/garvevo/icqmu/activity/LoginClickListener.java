/*
 * Validates the login form and sends the login request. After prepareLogin, a captcha that is not
 * exactly four characters is rejected first, then an empty user name or password. Only when all
 * checks pass are studentId, password and code posted to the login page on the host that
 * ServerConfig.isIntranet() picks. The request carries the session cookie store that
 * CaptchaLoadTask saved, and LoginTask handles the reply.
 */
package com.garvevo.icqmu.activity;

import android.view.View;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

import com.garvevo.http.MutableNameValuePair;
import com.garvevo.icqmu.config.ServerConfig;
import com.garvevo.icqmu.config.SessionCookies;
import com.garvevo.mobile.net.http.android.ui.ActivityRequest;
import com.garvevo.mobile.net.http.android.ui.LoadingTask;

final class LoginClickListener implements View.OnClickListener {

	final ChongYiDengLuActivity activity;

	LoginClickListener(ChongYiDengLuActivity activity) {
		this.activity = activity;
	}

	// 输入栏验证
	@Override
	public final void onClick(View view) {
		activity.prepareLogin();
		// Length is checked before emptiness, so a wholly empty form reports the captcha length
		// error, not the missing-name one.
		if (activity.captchaInput.getText().toString().length() != 4) {
			Toast.makeText(activity, "验证码长度错误！", Toast.LENGTH_SHORT).show();
		} else if ((!activity.userNameInput.getText().toString().equals(""))
				&& (!activity.passwordInput.getText().toString().equals(""))) {
			List<MutableNameValuePair> param = new ArrayList<MutableNameValuePair>();
			MutableNameValuePair userName = new MutableNameValuePair();
			userName.setName("studentId");
			userName.setValue(activity.userNameInput.getText().toString());
			param.add(userName);
			MutableNameValuePair password = new MutableNameValuePair();
			password.setName("password");
			password.setValue(activity.passwordInput.getText().toString());
			param.add(password);
			MutableNameValuePair captcha = new MutableNameValuePair();
			captcha.setName("code");
			captcha.setValue(activity.captchaInput.getText().toString());
			param.add(captcha);
			ActivityRequest request = null;
			if (ServerConfig.isIntranet()) {
				request = new ActivityRequest(
						"https://203.0.113.10:80/login.do");
			} else {
				request = new ActivityRequest(
						"https://portal.example:80/login.do");
			}
			request.setParams(param);
			// The tag carries the cookie store saved from the captcha fetch, so the login goes out
			// with the same cookies the captcha image was fetched with.
			request.setTag(SessionCookies.getCookieStore());
			// defaultMessage is static, so this text is shared with other LoadingTask instances
			// until something sets it again.
			LoadingTask.defaultMessage = "正在登录,请稍后...";
			// The activity serves as the task's context, and the listener is passed as well so
			// LoginTask can reach the activity's fields through it.
			new LoginTask(this, activity).execute(request);
		} else {
			Toast.makeText(activity, "请输入用户名或密码！", Toast.LENGTH_SHORT).show();
		}
	}
}
