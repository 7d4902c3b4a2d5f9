/*
 * Interprets the login reply and routes the user. The reply is searched for known error texts. A
 * bad account or password shows a toast. A captcha error turns the activity's progress dialog into
 * an alert whose button restarts login. Anything else fetches the title page in the background
 * with the session cookies; if it holds the welcome text, MainActivity.loginState becomes 1 and
 * loginFlag and selectItem choose the next screen.
 */
package com.garvevo.icqmu.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.widget.Toast;

import java.util.Map;

import com.garvevo.icqmu.config.AppConfig;
import com.garvevo.icqmu.config.ServerConfig;
import com.garvevo.icqmu.config.SessionCookies;
import com.garvevo.mobile.net.http.android.client.HttpSender;
import com.garvevo.mobile.net.http.android.ui.LoadingTask;

final class LoginTask extends LoadingTask {

	final LoginClickListener loginClick;

	LoginTask(LoginClickListener loginClick, Context context) {
		super(context);
		this.loginClick = loginClick;
	}

	@Override
	protected final void onResult(Map result) {
		String loginMessage = (String) result.get("RESPONSE_CONTENT");
		int message1 = loginMessage.indexOf("账号或密码错误!");
		int message2 = loginMessage.indexOf("验证码错误!");
		int message3 = loginMessage.indexOf("验证码为4位数!");
		// The account check is tested first, so it wins when both kinds of marker appear in one
		// reply.
		if (message1 >= 0) {
			Toast.makeText(loginClick.activity, "账号或密码错误！",
					Toast.LENGTH_SHORT).show();
		} else if (message2 >= 0 || message3 >= 0) {
			loginClick.activity.progressDialog.setTitle("提示");
			loginClick.activity.progressDialog
					.setIcon(android.R.drawable.ic_dialog_alert);
			loginClick.activity.progressDialog.setMessage("验证码错误!");
			// The positive button opens a fresh login screen through RetryLoginListener instead of
			// only closing the dialog.
			loginClick.activity.progressDialog.setButton(DialogInterface.BUTTON_POSITIVE, "确定",
					new RetryLoginListener(this));
			loginClick.activity.progressDialog.show();
		} else {
			// The title page is fetched off the main thread and read back on it.
			new AsyncTask<String, Void, String>() {
				@Override
				protected String doInBackground(String... reply) {
					// The login reply is the fallback: if the title-page post throws,
					// onPostExecute searches this original text for the welcome marker instead.
					String loginMessage = reply[0];
					try {
						if (ServerConfig.isIntranet()) {
							loginMessage = new HttpSender().post(
									"https://203.0.113.10:80/pages/main/title.jsp",
									null, SessionCookies.getCookieStore());
						} else {
							loginMessage = new HttpSender().post(
									"https://portal.example:80/pages/main/title.jsp",
									null, SessionCookies.getCookieStore());
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
					return loginMessage;
				}

				@Override
				protected void onPostExecute(String loginMessage) {
					int message1 = loginMessage.indexOf("示例学院财务处欢迎您");
					if (message1 < 0) {
						Toast.makeText(loginClick.activity, "登录错误！",
								Toast.LENGTH_SHORT).show();
					} else {
						// loginState is static, so the 1 is visible to any screen that reads
						// MainActivity.loginState.
						MainActivity.loginState = 1;
						// A loginFlag of "1" always goes to MainActivity. Otherwise selectItem
						// "0", "1" or "2" chooses MobileOAActivity, CardActivity or
						// SchoolNewsActivity. Any other value leaves the user on the login screen
						// after a successful login.
						if (loginClick.activity.loginFlag.equals("1")) {
							Intent intent = new Intent(loginClick.activity,
									MainActivity.class);
							loginClick.activity.startActivity(intent);
							loginClick.activity.finish();
						} else {
							if (loginClick.activity.selectItem.equals("0")) {
								Intent intent = new Intent(loginClick.activity,
										MobileOAActivity.class);
								loginClick.activity.startActivity(intent);
								loginClick.activity.finish();
							}
							if (loginClick.activity.selectItem.equals("1")) {
								// Only the card route saves the entered user name, in
								// AppConfig.lastMessage, before leaving.
								AppConfig.lastMessage = loginClick.activity.userNameInput
										.getText().toString();
								Intent intent = new Intent(loginClick.activity,
										CardActivity.class);
								loginClick.activity.startActivity(intent);
								loginClick.activity.finish();
							}
							if (loginClick.activity.selectItem.equals("2")) {
								Intent intent = new Intent(loginClick.activity,
										SchoolNewsActivity.class);
								loginClick.activity.startActivity(intent);
								loginClick.activity.finish();
							}

						}
					}
				}
			}.execute(loginMessage);
		}
	}
}
