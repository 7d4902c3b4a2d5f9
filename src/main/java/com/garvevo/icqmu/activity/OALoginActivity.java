/*
 * Sets up the OA login screen and keeps the "remember password" state in the private MyOAUserInfo
 * preferences. onCreate fills the fields from those preferences and then hands the back image and
 * login button to listener classes. saveUserInfo writes the trimmed user name and password, or
 * blanks them, according to the checkbox. hideKeyBoard closes the soft keyboard and then calls
 * saveUserInfo.
 */
package com.garvevo.icqmu.activity;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;

import com.garvevo.crypto.ActivityStack;

public class OALoginActivity extends Activity {
	
	EditText userNameField;
	EditText passwordField;
	private Button loginButton;
	private ImageView backImage;
	/// 记住密码checkBox
	CheckBox rememberCheck;
	private boolean saving = false;
	
	///保存或清除本地的用户信息
	static void saveUserInfo(OALoginActivity activity) {
		// Both branches write all three keys, so a later read never sees a stale name or password
		// when isSave is false.
		SharedPreferences.Editor editor = activity.getSharedPreferences("MyOAUserInfo", Context.MODE_PRIVATE).edit();
		if(activity.rememberCheck.isChecked()){
			editor.putBoolean("isSave", true);
			editor.putString("userName", activity.userNameField.getText().toString().trim());
			editor.putString("password", activity.passwordField.getText().toString().trim());
		}else{
			// Unchecking clears the stored name and password, not just the flag.
			editor.putBoolean("isSave", false);
			editor.putString("userName", "");
			editor.putString("password", "");
		}
		// commit writes the preferences synchronously before returning.
		editor.commit();
	}

	/**
	 * Besides hiding the keyboard, this also saves or clears the stored credentials through
	 * saveUserInfo.
	 */
	void hideKeyBoard() {
		((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(loginButton.getWindowToken(), 0);
		saveUserInfo(this);
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.oalogin);
		ActivityStack.register(this);
		
		userNameField = (EditText) findViewById(R.id.et1);
		passwordField = (EditText) findViewById(R.id.et2);
		rememberCheck = (CheckBox) findViewById(R.id.check);
		loginButton = (Button) findViewById(R.id.btn);
		backImage = (ImageView) findViewById(R.id.fh);
		
		///读取本地保存的用户信息
		SharedPreferences sharedPreferences = this.getSharedPreferences("MyOAUserInfo", Context.MODE_PRIVATE);
		// isSave defaults to false, so on first launch nothing is filled in.
		boolean isSave = sharedPreferences.getBoolean("isSave", false);

		if(isSave){
			String userName = sharedPreferences.getString("userName", "");
			String passWord = sharedPreferences.getString("password", "");
			// The fields are filled and the box is checked when either stored value is non-empty;
			// with both empty the screen stays blank and unchecked.
			if(!"".equals(userName) || !"".equals(passWord)){
				userNameField.setText(userName);
				passwordField.setText(passWord);
				rememberCheck.setChecked(true);
			}
		}
		
		
		// Both listeners get this activity, and its package-visible fields let them read the
		// inputs and the checkbox.
		backImage.setOnClickListener(new LoginCancelListener(OALoginActivity.this));
		loginButton.setOnClickListener(new LoginClickListener3(OALoginActivity.this));
		
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		ActivityStack.unregister(this);
	}

}
