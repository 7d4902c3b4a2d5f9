/*
 * Login screen that first loads a captcha and then restores saved credentials. onCreate binds the
 * views, reads the "login_flag" and "select_item" extras, and starts CaptchaLoadTask.
 * onCaptchaLoaded fills in the saved user name and password and attaches the login listener.
 * prepareLogin stores or clears the credentials in the "MyUserInfo" preferences, depending on the
 * remember box.
 */
package com.garvevo.icqmu.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;

import com.garvevo.crypto.ActivityStack;
import com.garvevo.http.HttpClientInitializer;
import com.garvevo.mobile.net.http.android.ui.ActivityRequest;
import com.garvevo.mobile.net.http.android.ui.LoadingTask;

public class ChongYiDengLuActivity extends Activity {
	ImageView backButton;
	String loginFlag;
	String selectItem;
	EditText userNameInput;
	EditText passwordInput;
	EditText captchaInput;
	CheckBox rememberCheckBox;
	ImageView captchaImage;
	Button loginButton = null;
	
	private HttpClientInitializer captchaLoader = new HttpClientInitializer();
	AlertDialog progressDialog = null;

	// 读取保存的用户名和密码，并绑定登录按钮
	static void restoreUserInfo(ChongYiDengLuActivity activity) {
		// Mode 0 is Context.MODE_PRIVATE.
		SharedPreferences preferences = activity.getSharedPreferences("MyUserInfo", 0);
		if (preferences.getBoolean("isSave", false)) {
			String userName = preferences.getString("userName", "");
			String password = preferences.getString("password", "");
			if (!"".equals(userName) || !"".equals(password)) {
				activity.userNameInput.setText(userName);
				activity.passwordInput.setText(password);
				activity.rememberCheckBox.setChecked(true);
			}
		}
		activity.loginButton.setOnClickListener(new LoginClickListener(activity));
	}

	// 根据“记住密码”选项保存或清除用户信息
	static void saveUserInfo(ChongYiDengLuActivity activity) {
		SharedPreferences.Editor editor = activity.getSharedPreferences("MyUserInfo", 0).edit();
		if (activity.rememberCheckBox.isChecked()) {
			editor.putBoolean("isSave", true);
			editor.putString("userName", activity.userNameInput.getText().toString());
			editor.putString("password", activity.passwordInput.getText().toString());
		} else {
			editor.putBoolean("isSave", false);
			editor.putString("userName", "");
			editor.putString("password", "");
		}
		// commit writes synchronously and returns whether the write succeeded. That result is
		// ignored here.
		editor.commit();
	}

	/**
	 * Restores the saved user info, and with it binds the login button, once the captcha has been
	 * loaded.
	 */
	void onCaptchaLoaded() {
		restoreUserInfo(this);
	}

	/**
	 * Persists or clears the remembered credentials before a login attempt.
	 */
	void prepareLogin() {
		saveUserInfo(this);
	}

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.chongyidenglu);
		ActivityStack.register(this);
		// Go back button
		backButton = (ImageView) this.findViewById(R.id.fh);		
		loginButton = (Button) this.findViewById(R.id.btn);
		userNameInput = (EditText) this.findViewById(R.id.et1);
		passwordInput = (EditText)this.findViewById(R.id.et2);
		rememberCheckBox = (CheckBox)this.findViewById(R.id.check);
		captchaInput = (EditText)this.findViewById(R.id.et3);
		captchaImage = (ImageView)this.findViewById(R.id.ivid);
		

		backButton.setOnClickListener(new ChongYiDengLuFinishListener(this));	
		
		Intent callIntent = this.getIntent();
		// Either extra is null when the starting intent did not supply it.
		this.loginFlag = callIntent.getStringExtra("login_flag");
		this.selectItem = callIntent.getStringExtra("select_item");
		

		this.progressDialog = new AlertDialog.Builder(this).create();


		 ActivityRequest request = new ActivityRequest(
		 "https://card.campus.example:80/");
		// defaultMessage is a static field, so this text also applies to any later LoadingTask
		// that does not set its own message.
		LoadingTask.defaultMessage = "正在获取验证码,请稍后...";
		new CaptchaLoadTask(this, this).execute(request);
	}
	protected void onDestroy() {
		super.onDestroy();
		ActivityStack.unregister(this);
	}
	
}
