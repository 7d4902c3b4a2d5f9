/*
 * Shows the research-card login form. onCreate binds the input fields, back button and captcha
 * image, then starts CaptchaLoadCallback against an endpoint picked by ServerConfig.isIntranet().
 * The static helpers share the "KeyanUserInfo" preferences: restoreSavedLogin fills the form from
 * them and is the only place in this class that binds the login button. hideKeyboard closes the
 * soft keyboard, and saveLoginInfo then writes or clears the stored credentials. Every
 * startActivity from this screen, including the Back key's jump to MainActivity, finishes it
 * first.
 */
package com.garvevo.icqmu.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;

import com.garvevo.crypto.ActivityStack;
import com.garvevo.icqmu.config.ServerConfig;
import com.garvevo.mobile.net.http.android.ui.ActivityRequest;
import com.garvevo.mobile.net.http.android.ui.LoadingTask;
import com.garvevo.http.HttpClientInitializer;

/**
 * 科研卡登录页面
 */
public class KeYanLoginActivity extends Activity{
	ImageView backButton;
	ImageView captchaImage;
	EditText userNameEdit;
	EditText passwordEdit;
	EditText captchaEdit;
	CheckBox savePasswordBox;
	AlertDialog.Builder dialogBuilder;
	Button loginButton = null;
	private HttpClientInitializer requestHelper = new HttpClientInitializer();
	String loginFlag;
	String selectItem;

	// 读取已保存的账号密码，并绑定登录按钮
	static void restoreSavedLogin(KeYanLoginActivity activity) {
		// Mode 0 is Context.MODE_PRIVATE.
		SharedPreferences sharedPreferences = activity.getSharedPreferences("KeyanUserInfo", 0);
		if (sharedPreferences.getBoolean("isSave", false)) {
			String userName = sharedPreferences.getString("userName", "");
			String password = sharedPreferences.getString("password", "");
			// The fields are filled when either stored value is non-empty, so a saved user name
			// with an empty password still ticks the box.
			if (!"".equals(userName) || !"".equals(password)) {
				activity.userNameEdit.setText(userName);
				activity.passwordEdit.setText(password);
				activity.savePasswordBox.setChecked(true);
			}
		}
		// Runs whether or not anything was restored, so the login button gets its listener only
		// once this helper is called.
		activity.loginButton.setOnClickListener(new LoginClickListener2(activity));
	}

	// 按复选框状态保存或清除账号密码
	static void saveLoginInfo(KeYanLoginActivity activity) {
		SharedPreferences.Editor editor = activity.getSharedPreferences("KeyanUserInfo", 0).edit();
		if (activity.savePasswordBox.isChecked()) {
			editor.putBoolean("isSave", true);
			editor.putString("userName", activity.userNameEdit.getText().toString());
			editor.putString("password", activity.passwordEdit.getText().toString());
		} else {
			editor.putBoolean("isSave", false);
			editor.putString("userName", "");
			editor.putString("password", "");
		}
		editor.commit();
	}
	
	/**
	 * Delegates entirely to restoreSavedLogin, so it restores the form and binds the login button.
	 */
	static void hideProgressDialog(KeYanLoginActivity activity) {
		restoreSavedLogin(activity);
	}

	/**
	 * Uses the login button's window token, so loginButton must be bound before this runs; saving
	 * the credentials follows the keyboard hide.
	 */
	static void hideKeyboard(KeYanLoginActivity activity) {
		((InputMethodManager) activity.getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(activity.loginButton.getWindowToken(), 0);
		saveLoginInfo(activity);
	}

	/**
	 * 按键处理函数
	 */
	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		if (event.getAction() == KeyEvent.ACTION_DOWN) {
			switch (event.getKeyCode()) {
			case KeyEvent.KEYCODE_BACK:
				if (event.getRepeatCount() == 0) {
					// The overridden startActivity below finishes this screen before launching
					// MainActivity.
					Intent intent = new Intent(this, MainActivity.class);
					startActivity(intent);
					return true;
				}
			}
		}

		return super.dispatchKeyEvent(event);
	}
	
	
	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.keyanloginnew);
		ActivityStack.register(this);
		backButton = (ImageView) findViewById(R.id.fh);
		loginButton = (Button) findViewById(R.id.btn);

		userNameEdit = (EditText) findViewById(R.id.et1);
		passwordEdit = (EditText) findViewById(R.id.et2);
		savePasswordBox = (CheckBox) findViewById(R.id.check); 
		captchaEdit = (EditText) findViewById(R.id.et3);
		captchaImage = (ImageView) findViewById(R.id.ivid);
		backButton.setOnClickListener(new KeYanLoginCloseListener(this));
		
		Intent intent = getIntent();
		loginFlag = intent.getStringExtra("login_flag");
		selectItem = intent.getStringExtra("select_item");

		dialogBuilder = new AlertDialog.Builder(this);
		
		
		String url = ServerConfig.isIntranet() ? "https://203.0.113.20:80/"
				: "https://card.school.example:80/";// 网络请求接口
		ActivityRequest ar = new ActivityRequest(url);
		LoadingTask.defaultMessage = "正在获取验证码,请稍后...";// 显示网络请求过程提示信息
		CaptchaLoadCallback cc = new CaptchaLoadCallback(this, this);
		cc.execute(ar); // 执行网络请求
		
	}
	
	@Override
	protected void onDestroy(){
		super.onDestroy();
		ActivityStack.unregister(this);
	}
	
	@Override
	public void startActivity(Intent intent) {
		Log.i("longMsg", "关闭当前activity...........");
		finish();
		super.startActivity(intent);
	}
}
