/*
 * Handles the server reply to a reviewer delete request sent by OABGSHRListDeleteConfirmListener.
 * Non-null content is decrypted with the shared key and parsed as JSON. A success value of "1"
 * shows a toast and reopens OABGSHRListActivity with the same mainId, cadtId, cadtTitle and oaType
 * extras; any other value shows a notice dialog. Every screen access goes through
 * confirmListener.itemClickListener.shrListActivity, so that chain must be set up by the listeners
 * that create this task.
 */
package com.garvevo.icqmu.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.garvevo.crypto.CryptoUtils;
import com.garvevo.icqmu.config.AppConfig;
import com.garvevo.mobile.net.http.android.ui.LoadingTask;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 
 * 重要通知审核人删除项回调函数
 *
 *
 */
final class OABGSHRDeleteCallback extends LoadingTask {

	/**
	 * 审核人列表项删除确认监听器
	 */
	final OABGSHRListDeleteConfirmListener confirmListener;
	
	/**
	 * 构造函数
	 * @param confirmListener
	 * @param context
	 */
	OABGSHRDeleteCallback(OABGSHRListDeleteConfirmListener confirmListener, 
			Context context) {
		super(context);
		
		this.confirmListener = confirmListener;
	}
	
	/**
	 * 
	 * 回调处理函数
	 * <p>
	 * 解析返回的执行结果数据，如果"success"为"1"
	 * <p>
	 * 则Toast并跳转回前一审核人界面，否则进行
	 * <p>
	 * 对话框提示操作失败
	 * <p>
	 * 高耦合
	 */
	@Override
	protected final void onResult(Map result) {
		
		String resultTemp = (String) result.get("RESPONSE_CONTENT");
		// A null body skips all handling, so the user gets neither a toast nor a dialog.
		if (resultTemp != null) {
			resultTemp = CryptoUtils.decrypt(resultTemp, AppConfig.encryptionKey.getBytes());
		
			
			JSONObject row = null;
			String string = null;
			try {
				row = new JSONObject(resultTemp);
				// With org.json, getString throws JSONException when "success" is absent, so that
				// case ends in the catch below with nothing shown.
				string = row.getString("success");
				
				if (string != null) {
					if(string.equals("1")){
						
						Toast.makeText(confirmListener.itemClickListener.shrListActivity, "删除审核人成功!", Toast.LENGTH_SHORT).show();
						Intent intent = null;
						intent = new Intent(confirmListener.itemClickListener.shrListActivity, OABGSHRListActivity.class);
						intent.putExtra("mainId", confirmListener.itemClickListener.shrListActivity.mainId);
						intent.putExtra("cadt_cainID",confirmListener.itemClickListener.shrListActivity.cadtId);
						intent.putExtra("cadt_cpdtIDTitle", confirmListener.itemClickListener.shrListActivity.cadtTitle);
						intent.putExtra("OA", confirmListener.itemClickListener.shrListActivity.oaType);
						// The current list is finished before the new one starts. Going back
						// therefore does not return to the copy that still shows the deleted
						// reviewer.
						confirmListener.itemClickListener.shrListActivity.finish();
						confirmListener.itemClickListener.shrListActivity.startActivity(intent);
					} else {
						
						AlertDialog.Builder builder = new AlertDialog.Builder(confirmListener.itemClickListener.shrListActivity);
						builder.setTitle("提示")
									.setIcon(android.R.drawable.ic_dialog_info)
									.setMessage("该人员已填意见,不能删除!")
									.setPositiveButton("确定", new SHRDeleteFailedDialogListener(this))
									.create()
									.show();
					}
				}
			} catch (JSONException e) {
				// Malformed content only prints a stack trace; the screen stays as it was.
				e.printStackTrace();
			}
		}
	}
}
