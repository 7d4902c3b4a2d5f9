/*
 * Handles the reply to a countersigner delete request sent by OAFWHQRDeleteConfirmListener.
 * Non-null content is decrypted with the shared key and parsed as JSON. A success value of "1"
 * shows a toast and restarts OAFWHQRListActivity with mainId, cainId and both spinner lists; any
 * other value shows a notice dialog. Screen access goes through
 * confirmListener.itemClickListener.hqrListActivity.
 */
package com.garvevo.icqmu.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.garvevo.crypto.CryptoUtils;
import com.garvevo.icqmu.config.AppConfig;
import com.garvevo.mobile.net.http.android.ui.LoadingTask;

import java.util.ArrayList;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 
 * 删除回调处理函数
 *
 *
 */
final class OAFWHQRDeleteCallback extends LoadingTask {

	/**
	 * 删除确认监听器
	 */
	final OAFWHQRDeleteConfirmListener confirmListener;
	
	/**
	 * 构造函数
	 * @param confirmListener
	 * @param context
	 */
	OAFWHQRDeleteCallback(OAFWHQRDeleteConfirmListener confirmListener, 
							Context context) {
		super(context);
		
		this.confirmListener = confirmListener;
	}
	
	/**
	 * 
	 * 回调处理函数
	 * <p>
	 * HTTP执行结果判断和处理
	 * <p>
	 * 高耦合
	 */
	@Override
	protected final void onResult(Map result) {

		String resultTemp = (String) result.get("RESPONSE_CONTENT");
		if(resultTemp != null) {

		resultTemp = CryptoUtils.decrypt(resultTemp, AppConfig.encryptionKey.getBytes());
		JSONObject row = null;
		String string = null;
		
		try {
			row = new JSONObject(resultTemp);
			
		
			// getString throws for a missing "success" key, so that case goes to the catch and
			// nothing is shown.
			string = row.getString("success");
			
			if(string.equals("1")) {
				
				Toast.makeText(confirmListener.itemClickListener.hqrListActivity, "删除会签人成功!", Toast.LENGTH_SHORT).show();
				Intent intent = new Intent(confirmListener.itemClickListener.hqrListActivity, OAFWHQRListActivity.class);
												
				intent.putExtra("mainId", confirmListener.itemClickListener.hqrListActivity.mainId);
				intent.putExtra("cadt_cainID", confirmListener.itemClickListener.hqrListActivity.cainId);
				// putStringArrayListExtra needs an ArrayList. The activity's spinnerNames and
				// spinnerIds must hold ArrayList instances, or these casts throw
				// ClassCastException.
				intent.putStringArrayListExtra("spinnerList", 
											  (ArrayList<String>)confirmListener.
											  				itemClickListener.
											  				hqrListActivity.spinnerNames);
				intent.putStringArrayListExtra("spinnerListID", 
						 					  (ArrayList<String>)confirmListener.
						 					  					itemClickListener.
						   										hqrListActivity.spinnerIds);
				// Finishing first removes the old list, so the restarted list is the only copy on
				// the back stack.
				confirmListener.itemClickListener.hqrListActivity.finish();
				confirmListener.itemClickListener.hqrListActivity.startActivity(intent);
			} else {
				
				// Every success value other than "1" is reported with this one message; no other
				// reason is distinguished.
				AlertDialog.Builder builder = new AlertDialog.Builder(confirmListener.
																		itemClickListener.
																		hqrListActivity);
				builder.setTitle("提示")
							.setIcon(android.R.drawable.ic_dialog_info)
							.setMessage("该人员已填意见,不能删除!")
							.setPositiveButton("确定", new OAFWHQRDeleteFailedDialogListener(this))
							.create()
							.show();
			}
		} catch (JSONException e) {
			// A parse failure prints a stack trace and leaves the screen unchanged.
			e.printStackTrace();
		}
		}
	}
}
