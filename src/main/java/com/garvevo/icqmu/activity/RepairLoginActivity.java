/*
 * Handles the repair login form and remembers credentials when the user allows it. onCreate fills
 * the spinner with four save-duration options and then restores a saved username, password and
 * option from the RepairUserInfo preferences when the saved flag is set. The login, back and
 * spinner actions go to listener classes that receive this activity. saveUserInfo writes to the
 * same preferences that onCreate reads, using selectedOption as the switch. startActivity finishes
 * this screen before opening the next one.
 */
package com.garvevo.icqmu.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;

import com.garvevo.crypto.ActivityStack;
import com.garvevo.http.HttpClientInitializer;

import java.util.ArrayList;
import java.util.List;

/**
 * 报修登录处理
 * 
 */
public class RepairLoginActivity extends Activity {
	ImageView backButton;// 返回按钮
	EditText userNameInput;// 账号
	EditText passwordInput;// 密码
	String spareE;
	String spareF;
	String spareG;
	String spareH;
	String spareI;
	String spareJ;
	AlertDialog.Builder dialogBuilder;
	ArrayAdapter spinnerAdapter;// 下拉框适配器
	private List cookieOptions = new ArrayList();// 下拉框选项
	Spinner cookieSpinner;// 列表下拉框
	Button loginButton = null;// 提交按钮
	/**
	 * This holds the spinner position as a string. "0" is the first option, which does not save
	 * anything.
	 */
	String selectedOption = "0";// 保存时间段
	private HttpClientInitializer helper = new HttpClientInitializer();
	String zone;

	// 按所选保存时间段记住或清除登录信息
	static void saveUserInfo(RepairLoginActivity activity) {
		SharedPreferences.Editor editor = activity.getSharedPreferences(
				"RepairUserInfo", Context.MODE_PRIVATE).edit();
		if (!activity.selectedOption.equals("0")) {
			editor.putBoolean("isSave", true);
			editor.putString("userName", activity.userNameInput.getText().toString());
			editor.putString("password", activity.passwordInput.getText().toString());
			editor.putString("selectoption", activity.selectedOption);
		} else {
			editor.putBoolean("isSave", false);
			editor.putString("userName", "");
			editor.putString("password", "");
			editor.putString("selectoption", activity.selectedOption);
		}
		// commit writes synchronously and returns whether the write succeeded.
		editor.commit();
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		if (event.getAction() == KeyEvent.ACTION_DOWN
				&& event.getKeyCode() == KeyEvent.KEYCODE_BACK
				&& event.getRepeatCount() == 0) {
			finish();
			return true;
		}
		return super.dispatchKeyEvent(event);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.repairlogin);
		ActivityStack.register(this);
		Intent intent = this.getIntent();
		zone = intent.getStringExtra("zone"); 

		backButton = (ImageView) findViewById(R.id.fh);
		loginButton = (Button) findViewById(R.id.btn);

		userNameInput = (EditText) findViewById(R.id.et1);
		passwordInput = (EditText) findViewById(R.id.et2);

		// 存储下拉框选项
		cookieOptions.add("不保存");
		// The order of the options defines the index stored as selectoption and restored with
		// setSelection.
		cookieOptions.add("保存一天");
		cookieOptions.add("保存一月");
		cookieOptions.add("保存一年");

		cookieSpinner = (Spinner) findViewById(R.id.spinner_cookie);
		// 适配器
		spinnerAdapter = new ArrayAdapter(this,
				android.R.layout.simple_spinner_item, cookieOptions);
		spinnerAdapter
				.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		cookieSpinner.setAdapter(spinnerAdapter);
		// 下拉框，保存的时间为选择的时间
		cookieSpinner
				.setOnItemSelectedListener(new RepairLoginSaveDurationListener(
						this));

		// 设置监听器
		backButton.setOnClickListener(new RepairLoginCloseListener(this));
		// 创建一个对话框
		dialogBuilder = new AlertDialog.Builder(this);
		SharedPreferences pref = getSharedPreferences("RepairUserInfo",
				Context.MODE_PRIVATE);
		// The option is parsed only when the flag is true, and saveUserInfo always writes it as a
		// number alongside the flag.
		boolean isSaved = pref.getBoolean("isSave", false);
		if (isSaved) {
			// 取到缓存中的配置
			String userName = pref.getString("userName", "");
			String password = pref.getString("password", "");
			String option = pref.getString("selectoption", "");
			int index = Integer.parseInt(option);
			// Fields are restored when at least one credential is non-empty. Otherwise the form
			// and the spinner keep their defaults.
			if (!"".equals(userName) || !"".equals(password)) {
				userNameInput.setText(userName);
				passwordInput.setText(password);
				cookieSpinner.setSelection(index, true);
			}
		}
		loginButton.setOnClickListener(new RepairLoginClickListener(this));
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		ActivityStack.unregister(this);
	}

	@Override
	public void startActivity(Intent intent) {
		Log.i("longMsg", "关闭当前activity...........");
		// finish runs first, so whatever this screen opens replaces it.
		finish();
		super.startActivity(intent);
	}

}
