/*
 * Submit button of the meeting advice form. With "0" chosen it only closes the detail screen. With
 * "1" it requires a non-empty opinion, signs it with the user id and session key, and sends it
 * with mainId as a GBK request whose reply goes to MeetingSignResponseTask.
 */
package com.garvevo.icqmu.activity;

import android.app.AlertDialog;
import android.util.Log;
import android.view.View;

import com.garvevo.crypto.CryptoUtils;
import com.garvevo.icqmu.config.AppConfig;
import com.garvevo.icqmu.config.ServerConfig;
import com.garvevo.mobile.net.http.android.ui.ActivityRequest;

final class MeetingSubmitListener implements View.OnClickListener {
	final MeetingContentLoadTask activity;
	MeetingSubmitListener(MeetingContentLoadTask meetingContentLoadTask) {
		this.activity=meetingContentLoadTask;						
	}

	public void onClick(View v) {
		// for 签阅意见
		if (activity.activity.qianshouZt.trim().equals("0")) {
			// 返回会签列表
			activity.activity.finish();
		}
		// 同意
		if (activity.activity.qianshouZt.trim().equals("1")) {
			String url;
			String response;
			// A blank opinion shows a dialog and sends no request.
			if (!activity.activity.beizhuEditText.getText().toString().trim().equals("")) {
				// 进行签阅加密
				response = CryptoUtils.sign(AppConfig.userId,
						AppConfig.encryptionKey.getBytes(), activity.activity.beizhuEditText
								.getText().toString().trim());
				if (ServerConfig.isIntranet()) {
					url = "http://203.0.113.10:18080/Messages.jsp?Method=7&mainId=" + activity.activity.mainId + "&isRead=1&idea="
							+ response; // 签阅意见请求url
				} else {
					url = "http://oa.university.example:18080/Messages.jsp?Method=7&mainId=" + activity.activity.mainId + "&isRead=1&idea="
							+ response; // 签阅意见请求url
				}
				Log.i("heihei--url",url);
				ActivityRequest request3 = new ActivityRequest(url);
				// The opinion travels in the query string, so the request is sent with GBK
				// encoding, as the approval submit also does.
				request3.setEncoding("GBK");
				new MeetingSignResponseTask(this,activity.activity).execute(request3);
			} else {
				// 提示用户签阅意见不能为空
				AlertDialog dialog = new AlertDialog.Builder(activity.activity)
						.setTitle("提示")
						.setIcon(android.R.drawable.ic_dialog_info)
						.setMessage("签阅意见不能为空！")
						.setPositiveButton("确定",
								new EmptyIdeaDialogListener(this)).create();
				dialog.show();
			}
		}
		
	}
	
}
