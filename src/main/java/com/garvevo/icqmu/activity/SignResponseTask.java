/*
 * Handles the reply to the sign-off request from SignSubmitListener. The body is decrypted and
 * parsed as JSON; a success of "1" starts OASWActivity and finishes the current activity, while
 * any other value shows a failure alert whose button does nothing further. A null decrypt result
 * or a JSONException leaves the screen unchanged.
 */
package com.garvevo.icqmu.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import com.garvevo.crypto.CryptoUtils;
import com.garvevo.icqmu.config.AppConfig;
import com.garvevo.mobile.net.http.android.ui.LoadingTask;

/**
 * 提交服务器请求(待处理事务)
 */
final class SignResponseTask extends LoadingTask
{
	final SignSubmitListener submitListener;

	SignResponseTask(SignSubmitListener submitListener, Context context)
	{
		super(context);
		this.submitListener = submitListener;
	}

	@Override
	protected final void onResult(Map resultMap)
	{
		String temp = (String) resultMap.get("RESPONSE_CONTENT");

		String result = CryptoUtils.decrypt(temp,
				AppConfig.encryptionKey.getBytes());

		if (result != null)
		{
			try
			{
				JSONObject obj = new JSONObject(result);

				// A missing success key makes getString throw, ending in the catch below with
				// nothing shown.
				if (obj.getString("success") != null)
				{
					if (obj.getString("success").toString().equals("1"))
					{
						Intent intent = new Intent(submitListener.activity.activity,
								OASWActivity.class);
						submitListener.activity.activity.startActivity(intent);
						submitListener.activity.activity.finish();
					} else
					{
						new AlertDialog.Builder(submitListener.activity.activity)
								.setTitle("提示")
								.setIcon(android.R.drawable.ic_dialog_info)
								.setMessage("签阅失败！")
								.setPositiveButton("确定", new SignFailDialogListener(SignResponseTask.this))
								.create().show();
					}
				}
			} catch (JSONException e)
			{
				e.printStackTrace();
			}
		}
	}
}
