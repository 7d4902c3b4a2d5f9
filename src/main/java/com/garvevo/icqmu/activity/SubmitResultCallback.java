/*
 * Shows the outcome of the submission started by SubmitClickListener2. onResult decrypts the
 * response with AppConfig.encryptionKey, parses it as JSON and compares its "message" field with a
 * fixed success text. A match opens a dialog whose button continues through SuccessDialogListener;
 * anything else opens a dialog closed through DialogDismissListener.
 */
package com.garvevo.icqmu.activity;

import android.app.AlertDialog;
import android.content.Context;

import com.garvevo.crypto.CryptoUtils;
import com.garvevo.icqmu.config.AppConfig;
import com.garvevo.mobile.net.http.android.ui.LoadingTask;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

	final class SubmitResultCallback extends LoadingTask {

		final SubmitClickListener2 owner;

		SubmitResultCallback(SubmitClickListener2 owner, Context context) {
			super(context);
			this.owner = owner;
			
		}

		@Override
		protected final void onResult(Map map) {
				String result = (String) map.get("RESPONSE_CONTENT");
			result = CryptoUtils.decrypt(result, AppConfig.encryptionKey.getBytes());
			try {
				// A response that is not JSON or has no "message" field throws here, and no dialog
				// is shown.
				JSONObject jsob = new JSONObject(result);
				if(jsob.getString("message").equals("更新成功"))
					new AlertDialog.Builder(owner.activity).setTitle("提示").setIcon(
						android.R.drawable.ic_dialog_info)
						.setMessage("提交成功").setPositiveButton("确定",new SuccessDialogListener(this)).create().show();
				else
				
				new AlertDialog.Builder(owner.activity).setTitle("提示").setIcon(
					android.R.drawable.ic_dialog_info)
					.setMessage("提交失败").setPositiveButton("确定", new DialogDismissListener(this)).create().show();
				
			} catch (JSONException e) {
				e.printStackTrace();
			}
			
		}

		
	}
