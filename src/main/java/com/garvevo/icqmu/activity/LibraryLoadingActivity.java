/*
 * Shows the library login screen, loads the login page, and keeps the hidden form fields found in
 * its HTML for a later post. onCreate binds the views and starts a LibraryLoadingResponseHandler
 * with the login page request. It then refills the name and password from the "LibraryMyUserInfo"
 * preferences when they were saved. parseFormState pulls __VIEWSTATE, __VIEWSTATEGENERATOR and
 * __EVENTVALIDATION out of page HTML into fields of this activity, and saveUserInfo writes or
 * blanks the stored login in the same preferences file. The activity registers with ActivityStack
 * on creation and unregisters on destroy.
 */
package com.garvevo.icqmu.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

import com.garvevo.http.HttpClientInitializer;
import com.garvevo.crypto.ActivityStack;
import com.garvevo.filter.config.TagConfig;
import com.garvevo.filter.impl.TagCollector;
import com.garvevo.icqmu.config.ServerConfig;
import com.garvevo.mobile.net.http.android.client.HttpSender;
import com.garvevo.mobile.net.http.android.ui.ActivityRequest;

public class LibraryLoadingActivity extends Activity {
	Button loginButton = null;
	String loginUrl;

	EditText userNameField;
	EditText passwordField;
	CheckBox rememberCheckBox;

	/**
	 * Hidden ASP.NET form values; they stay null until parseFormState finds the matching input
	 * ids.
	 */
	String viewState;
	String viewStateGenerator;
	String eventValidation;
	String eventTarget = "UpdatePanel1|ImageButton1";
	String eventArgument = "";
	String lastFocus = "";
	String rememberedFlag = "true";
	ImageView backButton;

	String cardNumberLabel = "借书证号";
	int launchTarget = 0;
	Toast toast;
	private HttpClientInitializer requestHelper = new HttpClientInitializer();
	HttpSender httpClient = new HttpSender();

	// 保存或清除记住的用户名和密码
	static void saveUserInfo(LibraryLoadingActivity activity) {
		SharedPreferences.Editor editor = activity.getSharedPreferences(
				"LibraryMyUserInfo", Context.MODE_PRIVATE).edit();
		if (activity.rememberCheckBox.isChecked()) {
			editor.putBoolean("isSave", true);
			editor.putString("libraryUserName", activity.userNameField
					.getText().toString());
			editor.putString("libraryPassword", activity.passwordField
					.getText().toString());
		} else {
			editor.putBoolean("isSave", false);
			editor.putString("libraryUserName", "");
			editor.putString("libraryPassword", "");
		}
		editor.commit();
	}

	void cancelToast() {
		if (toast != null) {
			toast.cancel();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		ActivityStack.unregister(this);

	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		if (event.getAction() == KeyEvent.ACTION_DOWN) {// 在keydown中捕获
			if (event.getKeyCode() == KeyEvent.KEYCODE_BACK
					&& event.getRepeatCount() == 0) {
				Intent intent = new Intent(LibraryLoadingActivity.this,
						MainActivity.class);
				startActivity(intent);// 返回主界面
				finish();// 结束当前界面
				return true;
			}
		}
		return super.dispatchKeyEvent(event);// 其他事件交由父类处理
	}

	/**
	 * Collects input tags at the top level only (non-recursive), each result being a list of its
	 * id and value, and copies the value when the id matches one of the three hidden fields. Ids
	 * that are not found leave their field as it was, and any exception is swallowed, ending the
	 * scan with the fields set so far.
	 */
	public final void parseFormState(String result) {
		try {
			TagConfig tc = new TagConfig();
			tc.setRecursive(false);
			tc.setTagName("input");
			List attributes = new ArrayList();
			attributes.add("id");
			attributes.add("value");
			tc.setAttributes(attributes);
			TagCollector tagCollector = new TagCollector();
			tagCollector.reset(tc);
			tagCollector.collectTags(result);
			for (int i = 0; i < tagCollector.getResults().size(); i++) {

				if (((String) ((List) tagCollector.getResults().get(i)).get(0))
						.equals("__VIEWSTATE")) {
					viewState = (String) ((List) tagCollector.getResults().get(i))
							.get(1);
					Log.i("__VIEWSTATE", viewState);
				}
				if (((String) ((List) tagCollector.getResults().get(i)).get(0))
						.equals("__VIEWSTATEGENERATOR")) {
					viewStateGenerator = (String) ((List) tagCollector.getResults()
							.get(i)).get(1);
					Log.i("__VIEWSTATEGENERATOR", viewStateGenerator);
				}
				if (((String) ((List) tagCollector.getResults().get(i)).get(0))
						.equals("__EVENTVALIDATION")) {
					eventValidation = (String) ((List) tagCollector.getResults().get(i))
							.get(1);
					Log.i("__EVENTVALIDATION", eventValidation);
				}
			}

		} catch (Exception e) {
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.librarydenglu);
		// Paired with the unregister call in onDestroy.
		ActivityStack.register(this);
		backButton = (ImageView) findViewById(R.id.fh);
		loginButton = (Button) findViewById(R.id.btn);
		userNameField = (EditText) findViewById(R.id.et1);
		passwordField = (EditText) findViewById(R.id.et2);
		rememberCheckBox = (CheckBox) findViewById(R.id.check);
		backButton.setOnClickListener(new LibraryLoadingCloseClickListener(this));

		// 标志为1时直接转到 LibraryActivity
		if (launchTarget == 1) {
			Intent intent = new Intent(LibraryLoadingActivity.this,
					LibraryActivity.class);
			startActivity(intent);
		}

		getIntent();

		// The same URL is also kept in loginUrl; the branch is chosen by
		// ServerConfig.isInternalNetwork().
		ActivityRequest req = null;
		if (ServerConfig.isInternalNetwork()) {
			this.loginUrl = "http://opac.example/ReaderLogin.aspx";
			req = new ActivityRequest("http://opac.example/ReaderLogin.aspx");
		} else {
			this.loginUrl = "http://opac.example/ReaderLogin.aspx";
			req = new ActivityRequest("http://opac.example/ReaderLogin.aspx");
		}

		// This activity is passed as both constructor arguments, and the setup below does not use
		// the handler's result.
		new LibraryLoadingResponseHandler(LibraryLoadingActivity.this, this)
				.execute(new ActivityRequest[] { req });

		// 处理记住密码操作
		SharedPreferences sp = getSharedPreferences("LibraryMyUserInfo",
				Context.MODE_PRIVATE);
		boolean isSave = sp.getBoolean("isSave", false);
		if (isSave) {
			String uname = sp.getString("libraryUserName", "");
			String pwd = sp.getString("libraryPassword", "");
			// Prefill happens only if saving was on and at least one of the two stored strings is
			// non-empty; the checkbox is then ticked to match.
			if (!"".equals(uname) || !"".equals(pwd)) {
				userNameField.setText(uname);
				passwordField.setText(pwd);
				rememberCheckBox.setChecked(true);
			}
		}

		// Login clicks are handled by LibraryLoginClickListener, which is given this activity.
		loginButton.setOnClickListener(new LibraryLoginClickListener(this));

	}

}
