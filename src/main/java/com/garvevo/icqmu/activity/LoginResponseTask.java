/*
 * Handles the login reply as plain JSON. A success value of "0" shows an error dialog that clears
 * the password. Any other value stores the session key and the decrypted user id in AppConfig,
 * then opens MobileOAActivity and closes the login screen.
 */
package com.garvevo.icqmu.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;

import com.garvevo.crypto.CryptoUtils;
import com.garvevo.icqmu.config.AppConfig;
import com.garvevo.mobile.net.http.android.ui.LoadingTask;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

final class LoginResponseTask extends LoadingTask {
	final LoginClickListener3 activity;
	LoginResponseTask(LoginClickListener3 loginResponseTask,Context context) {
		super(context);
		this.activity=loginResponseTask;
	}								

	@Override
	protected void onResult(Map resultMap) {
		// This reply is not decrypted; the key that later tasks decrypt with comes inside it.
		String result = (String) resultMap.get("RESPONSE_CONTENT");
		String decryData = result;
		try {
			JSONObject jb = new JSONObject(decryData);							    			
			// Any value but "0" counts as a pass; a missing key throws a JSONException that is
			// only logged, and the login screen stays as it was.
			if (jb.getString("success").equals("0")) {
				// 验证不通过，提示用户密码错误
				AlertDialog dialog = new AlertDialog.Builder(
						activity.activity)
				.setTitle("提示")
				.setIcon(
						android.R.drawable.ic_dialog_info)
				.setMessage("用户名或密码错误！")
				.setPositiveButton(
						"确定",
						new ClearPasswordListener(this)
								)
				.create();
				dialog.show();
			} else {
				// 验证通过，保存用户id，进入主菜单
					MainActivity.flagB = 1;
					// The key is stored first because the next step's decrypt reads it back from
					// AppConfig.
					AppConfig.encryptionKey = jb.getString("dbpwd");
					AppConfig.userId = CryptoUtils.decrypt(jb.getString("suinId"),
							AppConfig.encryptionKey.getBytes());
					CryptoUtils.sign(AppConfig.userId,
							AppConfig.encryptionKey.getBytes(), "");
				Intent intent = new Intent(activity.activity,
						MobileOAActivity.class);
				activity.activity.startActivity(intent);
				activity.activity.finish();
				}
		} catch (JSONException e) {
			e.printStackTrace();
		}		
	}	
}
