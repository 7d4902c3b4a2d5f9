/*
 * Checks the server's reply to a login post. When the reply carries no account or captcha error,
 * it confirms the login by fetching the title page with the shared session cookies on a background
 * thread. If that page holds the expected welcome text, it posts the typed user id to a separate
 * login API and hands the result to ProjectCheckCallback; otherwise it shows a login error. Every
 * error case ends in a message from the activity's dialog builder, and ServerConfig.isIntranet()
 * chooses the hosts for both requests.
 */
package com.garvevo.icqmu.activity;

import android.content.Context;
import android.os.AsyncTask;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import com.garvevo.http.MutableNameValuePair;
import com.garvevo.icqmu.config.ServerConfig;
import com.garvevo.icqmu.config.SessionCookies;
import com.garvevo.mobile.net.http.android.client.HttpSender;
import com.garvevo.mobile.net.http.android.ui.ActivityRequest;
import com.garvevo.mobile.net.http.android.ui.LoadingTask;

final class LoginResponseCallback extends LoadingTask {

	final LoginClickListener2 owner;

	LoginResponseCallback(LoginClickListener2 owner, Context context) {
		super(context);
		this.owner = owner;
	}

	@Override
	protected final void onResult(Map result) {
		String content = (String) result.get("RESPONSE_CONTENT");
		// The credential error is checked first, and only a reply without that marker goes on to
		// the captcha checks.
		if (content.indexOf("账号或密码错误!") >= 0) {
			owner.activity.dialogBuilder.setMessage("账号或密码错误！").show();
		} else {
			// Either captcha marker, a wrong code or a code of the wrong length, gives the same
			// message.
			if ((content.indexOf("验证码错误!") >= 0) || (content.indexOf("验证码为4位数!") >= 0)) {
				owner.activity.dialogBuilder.setMessage("验证码错误！").show();
			} else {
				// The title page is fetched off the main thread and read back on it; when the fetch
				// fails, the login reply is what is checked.
				new AsyncTask<String, Void, String>() {
					@Override
					protected String doInBackground(String... reply) {
						String content = reply[0];
						String url = "";
						try {
							if (ServerConfig.isIntranet()) {
								url = "https://203.0.113.10:80/pages/main/title.jsp";
								HttpSender sender = new HttpSender();
								// The request carries the stored session cookies, so the page is
								// read in the session the login just used.
								content = sender.post(url, null, SessionCookies.getCookieStore());
							} else {
								url = "https://card.university.example:80/pages/main/title.jsp";
								HttpSender sender = new HttpSender();
								content = sender.post(url, null, SessionCookies.getCookieStore());
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
						return content;
					}

					@Override
					protected void onPostExecute(String content) {
						// The welcome text is the only success sign used here, so any other page,
						// including the unchanged login reply, counts as a failed login.
						if (content.indexOf("示例学院财务处欢迎您") < 0) {
							owner.activity.dialogBuilder.setMessage("登录错误！").show();
						} else {
							List params = new ArrayList();
							MutableNameValuePair param = new MutableNameValuePair();
							param.setName("userid");
							param.setValue(owner.activity.userNameEdit.getText().toString());
							params.add(param);

							String url = "";
							if (ServerConfig.isIntranet()) {
								url = "http://203.0.113.20:8888/campus_senate/bx/login.api";
							} else {
								url = "http://203.0.113.21:8888/campus_senate/bx/login.api";
							}
							ActivityRequest request = new ActivityRequest(url );
							request.setParams(params);
							// defaultMessage is static, so this change holds for every later
							// LoadingTask and not only for this one.
							LoadingTask.defaultMessage = "正在读取,请稍后...";
							new ProjectCheckCallback(LoginResponseCallback.this, owner.activity).execute(new ActivityRequest[] { request });
						}
					}
				}.execute(content);
			}
		}
	}
}
