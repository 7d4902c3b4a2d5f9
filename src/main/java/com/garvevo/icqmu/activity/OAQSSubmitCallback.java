/*
 * Handles the server reply to a submit. The reply is decrypted with the configured key. When the
 * activity's flowData matches its seventh cainIDs entry, the reply's "success" field picks a
 * success or a failure dialog; otherwise the reply goes to the activity's loadSelections.
 */
package com.garvevo.icqmu.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.util.Log;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import com.garvevo.crypto.CryptoUtils;
import com.garvevo.icqmu.config.AppConfig;
import com.garvevo.mobile.net.http.android.ui.LoadingTask;

final class OAQSSubmitCallback extends LoadingTask {
	final QSInfoSubmitListener owner;

	OAQSSubmitCallback(QSInfoSubmitListener qsinfoSubmitListener, Context ctx) {
		super(ctx);
	    owner = qsinfoSubmitListener;
	}

	@Override
	protected final void onResult(Map paramMap) {
		String response = (String) paramMap.get("RESPONSE_CONTENT");
		String result = CryptoUtils.decrypt(response,
				AppConfig.encryptionKey.getBytes());
		Log.i("bianji--42--------", result);
		// cainIDs needs at least seven entries, or this line throws
		// ArrayIndexOutOfBoundsException.
		if (owner.activity.cainIDs[6].equals(owner.activity.flowData)) {
			try {
				JSONObject paramString = new JSONObject(result);
				String success = paramString.getString("success");
				// Only "1" counts as success; any other value shows the failure dialog.
				if (success.equals("1")) {
					new AlertDialog.Builder(owner.activity)
							.setTitle("提示")
							.setIcon(android.R.drawable.ic_dialog_info)
							.setMessage("提交成功")
							.setPositiveButton("确定",
									new OAQSSuccessOpenListener(this)).create()
							.show();
					
				} else {
					new AlertDialog.Builder(owner.activity)
							.setTitle("提示")
							.setIcon(android.R.drawable.ic_dialog_info)
							.setMessage("提交失败")
							.setPositiveButton("确定",
									new OAQSFailDismissListener(this)).create()
							.show();
				
				}
			} catch (JSONException e) {
				// A reply that is not JSON, or has no "success" key, is only printed, and no
				// dialog appears.
				e.printStackTrace();
			}
	
		} else {
			// This gets the raw response, not the decrypted result.
			owner.activity.loadSelections(response);
		}
	}
}
