/*
 * Handles the server reply to the delete-recipient request. It is started by
 * DeleteConfirmListener2 as a LoadingTask and reaches the list activity through
 * listener.listener.activity. It decrypts the body and reads the success flag, then either reopens
 * the recipient list or shows a dialog saying the person has already given an opinion.
 */
package com.garvevo.icqmu.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.garvevo.crypto.CryptoUtils;
import com.garvevo.icqmu.config.AppConfig;
import com.garvevo.mobile.net.http.android.ui.LoadingTask;

import java.util.ArrayList;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

final class DeleteResponseHandler extends LoadingTask {
	final DeleteConfirmListener2 listener;

	DeleteResponseHandler(DeleteConfirmListener2 deleteconfirmlistener2,
			Context context) {
		super(context);
		listener = deleteconfirmlistener2;
	}

	@Override
	protected final void onResult(Map result) {
		String data = (String) result.get("RESPONSE_CONTENT");
		// If there is no response body, nothing is shown.
		if (data != null) {
			// The reply is decrypted with the same key that signed the request ids.
			String json = CryptoUtils.decrypt(data, AppConfig.encryptionKey
					.getBytes());
			try {
				JSONObject jsonObj = new JSONObject(json);
				String delJsr = jsonObj.getString("success");
				// Only the exact string "1" counts as success; any other value, such as "0", leads
				// to the refusal dialog.
				if (delJsr.equals("1")) {
					Toast.makeText(listener.listener.activity, "删除接受人成功!",
							Toast.LENGTH_SHORT).show();
					// On success the current list activity is finished and a new
					// OASW_NewJSRListActivity is started with the same mainId, cainId and spinner
					// lists, using the extra keys that OpenSelectJsrListener also uses.
					Intent goNewJsr = new Intent(listener.listener.activity,
							OASW_NewJSRListActivity.class);
					Bundle mData = new Bundle();
					mData.putString("mainId", listener.listener.activity.mainId);
					mData.putString("cadt_cainID", listener.listener.activity.cadtCainId);
					goNewJsr.putStringArrayListExtra("spinnerList", (ArrayList) listener.listener.activity.spinnerItems);
					goNewJsr.putStringArrayListExtra("spinnerListID",(ArrayList) listener.listener.activity.spinnerItemIds);
					goNewJsr.putExtras(mData);
					listener.listener.activity.finish();
					listener.listener.activity.startActivity(goNewJsr);
				} else {
					(new AlertDialog.Builder(listener.listener.activity))
							.setTitle("提示")
							.setIcon(android.R.drawable.ic_dialog_info)
							.setMessage("该人员已填意见,不能删除!")
							.setPositiveButton("确定",
									new DeleteFailedOkListener(this)).create()
							.show();
				}
			} catch (JSONException e) {
				// Malformed JSON or a missing success key is only logged, and the user sees no
				// message.
				e.printStackTrace();
			}
		}
	}
}
