/*
 * Login screen for the academic affairs service. onCreate refills the saved user name and password
 * when the remember flag is set. saveLoginInfo stores or clears them. handleLoginResponse maps the
 * server's sub_code to an error dialog or, on success, opens MobileSenateActivity.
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
import com.garvevo.icqmu.config.AppConfig;
import com.garvevo.mobile.net.http.android.ui.ActivityRequest;

import org.json.JSONException;
import org.json.JSONObject;

public class MobileSenateLoginActivity extends Activity {
	ImageView backView;
	CheckBox rememberCheckBox;
	Button loginButton = null;
	EditText userNameInput ;
	EditText passwordInput ;

	private boolean loginInProgress = false;
	ActivityRequest request = null;
	private HttpClientInitializer helper = new HttpClientInitializer();

	// 保存或清除记住的用户名和密码
	static void saveLoginInfo(MobileSenateLoginActivity activity) {
		// Checked box: the trimmed name and password are stored under isSave = true. Unchecked:
		// both are blanked and isSave is false. The remember box and both fields must already be
		// bound.
		SharedPreferences.Editor editor = activity.getSharedPreferences("MyJWUserInfo", Activity.MODE_PRIVATE).edit();
		if (activity.rememberCheckBox.isChecked()) {
			editor.putBoolean("isSave", true);
			editor.putString("userName", activity.userNameInput.getText().toString().trim());
			editor.putString("password", activity.passwordInput.getText().toString().trim());
		} else {
			editor.putBoolean("isSave", false);
			editor.putString("userName", "");
			editor.putString("password", "");
		}
		editor.commit();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		ActivityStack.unregister(this);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mobilesenatelogin);
		ActivityStack.register(this);
		rememberCheckBox = (CheckBox) findViewById(R.id.check);
		backView = (ImageView) findViewById(R.id.fh);
		loginButton = (Button) findViewById(R.id.btn);
		userNameInput = (EditText) findViewById(R.id.et1);
		passwordInput = (EditText) findViewById(R.id.et2);
		SharedPreferences sp = getSharedPreferences("MyJWUserInfo", Activity.MODE_PRIVATE);
		boolean isSave = sp.getBoolean("isSave", false);
		if (isSave) {
			String username = sp.getString("userName", "");
			String password = sp.getString("password", "");
			// Fields are refilled if either saved value is non-empty.
			if (!"".equals(username) || !"".equals(password)) {
				userNameInput.setText(username);
				passwordInput.setText(password);
				rememberCheckBox.setChecked(true);
			}
		}
		backView.setOnClickListener(new MobileSenateLoginCloseListener(this));
		loginButton.setOnClickListener(new MobileSenateLoginClickListener(this));
	}


	public final void handleLoginResponse(String response) {
		// A response without the text sub_code shows a query error dialog without JSON parsing.
		if(response.indexOf("sub_code")<0){

			new AlertDialog.Builder(this).setTitle("提示")
			.setIcon(android.R.drawable.ic_dialog_info)
			.setMessage("查询异常！").setPositiveButton("确定",new MobileSenateLoginResetListener(this)).create().show();

		}else{
			try {
				JSONObject mJsonObject = new JSONObject(response);
				String stt = mJsonObject.getString("sub_code");
				// "-1" is a query error, "2" an unknown user, "0" a wrong password, and "1"
				// success. Each error gets its own reset listener. Any other code does nothing.
				if(stt.equals("-1")){
					new AlertDialog.Builder(this).setTitle("提示")
					.setIcon(android.R.drawable.ic_dialog_info)
					.setMessage("查询异常！").setPositiveButton("确定",new MobileSenateLoginClearListener(this)).create().show();
				}else if(stt.equals("2")){
					new AlertDialog.Builder(this).setTitle("提示")
					.setIcon(android.R.drawable.ic_dialog_info)
					.setMessage("该用户不存在！").setPositiveButton("确定",new MobileSenateLoginDiscardListener(this)).create().show();
				}else if(stt.equals("0")){
					new AlertDialog.Builder(this).setTitle("提示")
					.setIcon(android.R.drawable.ic_dialog_info)
					.setMessage("密码错误！").setPositiveButton("确定",new MobileSenateLoginClearPasswordListener(this)).create().show();
				}else if(stt.equals("1")){
					
					// The request field must be set before a success response is handled, since
					// its tag is copied into AppConfig.pendingResult.
					AppConfig.pendingResult = request.getTag();
					MainActivity.flagC = 1;
					String userName = userNameInput.getText().toString().trim();
					MainActivity.stateText = userName;
					Intent intent2 = new Intent(
							this,
							MobileSenateActivity.class);
					startActivity(intent2);
					finish();
					
				}

			} catch (JSONException e) {     

				// A malformed body only prints the stack trace, so the user sees no dialog.
				e.printStackTrace();
			}
		}

	}


}
