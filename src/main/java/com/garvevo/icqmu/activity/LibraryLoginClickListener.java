/*
 * Handles a tap on the library login button. It checks that both inputs hold text, then builds the
 * login page's form from those two inputs and from page-state values the activity has already
 * stored. It posts that form in a background task and sorts the reply on the main thread into
 * network failure, wrong credentials, unexpected page or success. Only on success does it copy the
 * client's cookie store into the application object and into LibraryHistoryActivity.cookieStore,
 * then start LibraryActivity.
 */
package com.garvevo.icqmu.activity;

import android.content.Intent;
import android.os.AsyncTask;
import android.view.View;
import android.widget.Toast;

import com.garvevo.icqmu.config.ServerConfig;
import com.garvevo.http.MutableNameValuePair;

import java.util.ArrayList;
import java.util.List;

final class LibraryLoginClickListener implements View.OnClickListener {

	/**
	 * The owning screen, which supplies the input fields, the stored form state, the HTTP client
	 * and the single toast slot that each branch below overwrites.
	 */
	final LibraryLoadingActivity activity;

	LibraryLoginClickListener(LibraryLoadingActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View opt) {
		// Clears the previous message first, because every branch below stores a new toast in
		// activity.toast.
		activity.cancelToast();
		// Emptiness is tested on the untrimmed text, so a field holding only spaces passes this
		// check.
		if (activity.userNameField.getText().toString().equals("")
				|| activity.passwordField.getText().toString().equals("")) {
			activity.toast = Toast.makeText(activity.getApplicationContext(),
					"请输入用户名或密码！", Toast.LENGTH_SHORT);
			activity.toast.show();
			return;
		} else {
			// Pairs go out in the order they are added. The hidden page-state values are read from
			// the activity at click time, so they carry whatever the activity last stored.
			List<MutableNameValuePair> form = new ArrayList<MutableNameValuePair>();
			MutableNameValuePair mark = new MutableNameValuePair();
			mark.setName("TextBox1");
			mark.setValue(activity.userNameField.getText().toString());
			form.add(mark);

			MutableNameValuePair mark1 = new MutableNameValuePair();
			mark1.setName("TextBox2");
			mark1.setValue(activity.passwordField.getText().toString());
			form.add(mark1);

			MutableNameValuePair mark2 = new MutableNameValuePair();
			mark2.setName("ScriptManager1");
			mark2.setValue(activity.eventTarget);
			form.add(mark2);

			MutableNameValuePair mark3 = new MutableNameValuePair();
			mark3.setName("__EVENTTARGET");
			mark3.setValue(activity.eventArgument);
			form.add(mark3);

			MutableNameValuePair mark4 = new MutableNameValuePair();
			mark4.setName("__EVENTARGUMENT");
			mark4.setValue(activity.lastFocus);
			form.add(mark4);

			MutableNameValuePair mark5 = new MutableNameValuePair();
			mark5.setName("__VIEWSTATE");
			mark5.setValue(activity.viewState);
			form.add(mark5);

			MutableNameValuePair mark6 = new MutableNameValuePair();
			mark6.setName("__VIEWSTATEGENERATOR");
			mark6.setValue(activity.viewStateGenerator);
			form.add(mark6);

			MutableNameValuePair mark7 = new MutableNameValuePair();
			mark7.setName("__EVENTVALIDATION");
			mark7.setValue(activity.eventValidation);
			form.add(mark7);

			MutableNameValuePair mark8 = new MutableNameValuePair();
			mark8.setName("DropDownList1");
			mark8.setValue(activity.cardNumberLabel);
			form.add(mark8);

			MutableNameValuePair mark9 = new MutableNameValuePair();
			mark9.setName("__ASYNCPOST");
			mark9.setValue(activity.rememberedFlag);
			form.add(mark9);

			MutableNameValuePair mark10 = new MutableNameValuePair();
			mark10.setName("__ASYNCPOST");
			mark10.setValue(activity.rememberedFlag);
			form.add(mark10);

			// A pressed HTML image button sends its name with .x and .y suffixes; here the click
			// point is fixed at 31, 9.
			MutableNameValuePair mark11 = new MutableNameValuePair();
			mark11.setName("ImageButton1.x");
			mark11.setValue("31");
			form.add(mark11);

			MutableNameValuePair mark12 = new MutableNameValuePair();
			mark12.setName("ImageButton1.y");
			mark12.setValue("9");
			form.add(mark12);

			// The progress message appears before the task starts, so it shows even if the post
			// fails at once.
			activity.toast = Toast.makeText(activity.getApplicationContext(),
					"正在登陆，请稍后······", Toast.LENGTH_SHORT);
			activity.toast.show();

			// The post runs off the main thread, and its reply is read back on it; null stands
			// for a failed post.
			new AsyncTask<Void, Void, String>() {
				@Override
				protected String doInBackground(Void... none) {
					// 申明返回的结果
					String responseContent;
					String url;
					try {
						if (ServerConfig.isProduction()) {
							url = "http://libraryopac.cqmu.edu.cn/ReaderLogin.aspx";
							responseContent = activity.httpClient.post(url, form, null);
						} else {
							url = "http://libraryopac.cqmu.edu.cn/ReaderLogin.aspx";
							responseContent = activity.httpClient.post(url, form, null);
						}
					} catch (Exception localException) {
						return null;
					}
					return responseContent;
				}

				@Override
				protected void onPostExecute(String responseContent) {
					if (responseContent == null) {
						activity.toast = Toast.makeText(
								activity.getApplicationContext(), "请求网络资源失败！",
								Toast.LENGTH_SHORT);
						activity.toast.show();
						return;
					}

					// This runs before the success check, so a reply that contains the error text
					// is reported as wrong credentials even if it also contains the logout text.
					if (responseContent.indexOf("发生了以下错误") >= 0 ) {
						activity.toast = Toast.makeText(
								activity.getApplicationContext(), "账号或密码错误！",
								Toast.LENGTH_SHORT);
						activity.toast.show();
						return;
					}
					// Any other reply that lacks the logout text gets a generic login-error
					// message.
					if( responseContent.indexOf("退出登录") < 0){
						activity.toast = Toast.makeText(
								activity.getApplicationContext(), "登录错误！",
								Toast.LENGTH_SHORT);
						activity.toast.show();
						return;
					}

					// The session cookies are kept in two places, and the search listener's post
					// reads the static copy, so later requests carry this login.
					MyApp app = ((MyApp) activity.getApplicationContext());
					app.setCookieStore(activity.httpClient.getCookieStore());
					LibraryHistoryActivity.cookieStore = activity.httpClient.getCookieStore();

					Intent rntent = new Intent(activity, LibraryActivity.class);
					activity.startActivity(rntent);
					activity.launchTarget = 1;
				}
			}.execute();

		}

		return;
	}
}
