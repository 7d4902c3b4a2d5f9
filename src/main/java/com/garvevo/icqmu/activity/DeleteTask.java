/*
 * Handles the response to a recipient deletion. It decrypts the body, reads its success field, and
 * either reopens the recipient list or shows a failure dialog. owner.owner.owner is the
 * OAFWJSRListActivity, reached through the confirm listener and the item-click listener.
 */
package com.garvevo.icqmu.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import com.garvevo.crypto.CryptoUtils;
import com.garvevo.icqmu.config.AppConfig;
import com.garvevo.mobile.net.http.android.ui.LoadingTask;

final class DeleteTask extends LoadingTask {

	final DeleteConfirmListener owner;

	DeleteTask(DeleteConfirmListener owner, Context context) {
		super(context);
		this.owner = owner;
	}

	@Override
	protected final void onResult(Map responseHeaders) {

		String result = (String) responseHeaders
				.get("RESPONSE_CONTENT");

		// A null body (no RESPONSE_CONTENT) skips all handling without notice. A JSONException is
		// also only printed.
		if (result != null) {
			String o = CryptoUtils.decrypt(result, AppConfig.encryptionKey.getBytes());
			JSONObject json;
			try {
				json = new JSONObject(o);
				// Only the text "1" counts as success. A numeric 1 also matches, because getString
				// converts it to text; any other value leads to the dialog.
				if (json.getString("success").equals("1")) {
					Toast.makeText(owner.owner.owner, "删除接受人成功!",
							Toast.LENGTH_SHORT).show();
					Intent intent = new Intent(owner.owner.owner,
							OAFWJSRListActivity.class);
					intent.putExtra("mainId", owner.owner.owner.mainId);
					intent.putExtra("cadt_cainID", owner.owner.owner.cainId);
					// Both casts need spinnerNames and spinnerIds to be ArrayList instances.
					intent.putStringArrayListExtra("spinnerList", (ArrayList<String>) 
									owner.owner.owner.spinnerNames);
					intent.putStringArrayListExtra("spinnerListID",
							(ArrayList<String>) owner.owner.owner.spinnerIds);
					// The current list is finished and a new instance is started with the same
					// extras, so the list is rebuilt from a fresh activity.
					owner.owner.owner.finish();
					owner.owner.owner.startActivity(intent);
				} else {
					new AlertDialog.Builder(owner.owner.owner).setTitle("提示")
							.setIcon(android.R.drawable.ic_dialog_info)
							.setMessage("该人员已填意见,不能删除!")
							.setPositiveButton("确定", new DeleteFailOkListener(this))
							.create().show();
					return;
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}
}
