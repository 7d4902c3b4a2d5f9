/*
 * Handles the reply to the countersigner add request sent by HqrSubmitAddListener.
 * RESPONSE_CONTENT is passed through CryptoUtils.decrypt and parsed as JSON. A "success" of "1"
 * shows a toast and replaces Select_HQR_Activity with OAFWHQRListActivity. Any other value shows a
 * failure dialog and clears the search box.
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

//获得添加会签人的结果
final class HqrAddResponseHandler extends LoadingTask{

	final HqrSubmitAddListener submitListener;
	
	HqrAddResponseHandler(HqrSubmitAddListener submitListener,Context context){
		super(context);
		this.submitListener = submitListener;
	}
	
	@SuppressWarnings("unchecked")
	@Override
	protected final void onResult(Map rsp) {
		String rspcontent_enc = (String) rsp.get("RESPONSE_CONTENT");
		String rspcontent = null;
		JSONObject jt = null;
		if(rspcontent_enc!=null){
			rspcontent = CryptoUtils.decrypt(rspcontent_enc, AppConfig.encryptionKey.getBytes());
			try {
				jt = new JSONObject(rspcontent);
				// A missing "success" makes getString throw, so the catch below swallows it and
				// nothing is shown. This handler has no "-1" case, so "-1" counts as a failure.
				String successSignal = jt.getString("success");
				if(successSignal.equals("1")){
					Toast.makeText(submitListener.activity, "添加会签人成功!", Toast.LENGTH_SHORT).show();
					//添加成功 回到前一个列表
					Intent selectResult = new Intent(submitListener.activity,OAFWHQRListActivity.class);
					//传递参数
					selectResult.putExtra("mainId", submitListener.activity.mainId);
					selectResult.putExtra("cadt_cainID", submitListener.activity.cadtCainId);
					// 传递路径结构
					selectResult.putStringArrayListExtra("spinnerList",(ArrayList<String>) submitListener.activity.spinnerNames);
					selectResult.putStringArrayListExtra("spinnerListID",(ArrayList<String>) submitListener.activity.spinnerIds);
					
					submitListener.activity.finish();
					submitListener.activity.startActivity(selectResult);
				}else{
					new AlertDialog.Builder(submitListener.activity).setTitle("提示").setIcon(android.R.drawable.ic_dialog_info).
					setMessage("添加会签人失败!").setPositiveButton("确定", 
							new HqrAddFailDialogListener(this)).create().show();
					// 清空输入框
					submitListener.activity.queryEdit.setText("");
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}
}
