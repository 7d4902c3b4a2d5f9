/*
 * Handles the reply to a meeting sign request: decrypts it, and a "success" of "1" opens a new
 * meeting list and closes the detail screen. Any other value shows a failure dialog whose button
 * does nothing.
 */
package com.garvevo.icqmu.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.garvevo.crypto.CryptoUtils;
import com.garvevo.icqmu.config.AppConfig;
import com.garvevo.mobile.net.http.android.ui.LoadingTask;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

final class MeetingSignResponseTask extends LoadingTask {
	final MeetingSubmitListener activity;
	MeetingSignResponseTask(MeetingSubmitListener meetingSubmitListener,Context context){
		super(context);
		this.activity=meetingSubmitListener;
	}
	@Override
	protected void onResult(Map resultMap) {
		String result = (String) resultMap.get("RESPONSE_CONTENT");
		String decryData = CryptoUtils.decrypt(result,
				AppConfig.encryptionKey.getBytes());
		Log.i("heihei--contet",String.valueOf(decryData));
		// A null decrypt result does nothing at all: no dialog, no navigation, and the detail
		// screen stays open.
		if (decryData!=null) {
			JSONObject jb;
			try {
				jb = new JSONObject(decryData);
				
					if (jb.getString("success")!=null) {
						if((jb.getString("success").toString()).equals("1")){
							// 签阅成功，进入会议列表
							Intent intent = new Intent(activity.activity.activity,OAMettingActivity.class);
							activity.activity.activity.startActivity(intent);
							activity.activity.activity.finish();
						}else {
							// 签阅失败，返回
							AlertDialog dialog = new AlertDialog.Builder(activity.activity.activity)
							.setTitle("提示")
							.setIcon(android.R.drawable.ic_dialog_info)
							.setMessage("签阅失败！")
							.setPositiveButton("确定",
							new SignFailedDialogListener(this)).create();
							dialog.show();
						}

				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}
}
