/*
 * Handles the reply to the add-person request sent by BgshrSubmitAddListener, and does all UI work
 * through that listener's Select_BGSHR_Activity. RESPONSE_CONTENT is passed through
 * CryptoUtils.decrypt and parsed as JSON, and its "success" string picks the outcome. A value of
 * "1" or "-1" shows a toast and replaces the picker with OABGSHRListActivity. Any other value
 * shows a failure dialog and clears the search box.
 */
package com.garvevo.icqmu.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import com.garvevo.crypto.CryptoUtils;
import com.garvevo.icqmu.config.AppConfig;
import com.garvevo.mobile.net.http.android.ui.LoadingTask;

//获取插入结果
final class BgshrAddResponseHandler extends LoadingTask{
	final BgshrSubmitAddListener submitter;
	
	BgshrAddResponseHandler(BgshrSubmitAddListener submitter,Context context){
		super(context);
		this.submitter = submitter;
	}
	@SuppressWarnings("unchecked")
	@Override
	protected final void onResult(Map rsp) {
		// With no RESPONSE_CONTENT the method does nothing at all.
		String rspcontent_enc = (String) rsp.get("RESPONSE_CONTENT");
		String rspcontent = null;
		JSONObject jt = null;
		if(rspcontent_enc!=null){
			rspcontent = CryptoUtils.decrypt(rspcontent_enc, AppConfig.encryptionKey.getBytes());
			try {
				jt = new JSONObject(rspcontent);
				//-1指定人员已经存在
				String successSignal = jt.getString("success");
				if(successSignal != null){
					if(successSignal.equals("-1")){
						Toast.makeText(submitter.activity, "已添加过该人员!", Toast.LENGTH_SHORT).show();
						//回到列表
						Intent selectResult = new Intent(submitter.activity,OABGSHRListActivity.class);
						selectResult.putExtra("mainId", submitter.activity.mainId);
						selectResult.putExtra("cadt_cainID", submitter.activity.categoryId);
						selectResult.putExtra("cadt_cpdtIDTitle", submitter.activity.categoryTitle);
						selectResult.putExtra("OA", submitter.activity.oaFlag);					
						
						// Calling finish before startActivity still launches the list, and it
						// drops the picker so Back does not return to it.
						submitter.activity.finish();
						submitter.activity.startActivity(selectResult);
					}
					else if (successSignal.equals("1")) {
						Toast.makeText(submitter.activity, "添加成功!", Toast.LENGTH_SHORT).show();
						//添加成功 回到列表
						Intent selectResult = new Intent(submitter.activity,OABGSHRListActivity.class);
						//传递参数
						selectResult.putExtra("mainId", submitter.activity.mainId);
						selectResult.putExtra("cadt_cainID", submitter.activity.categoryId);
						selectResult.putExtra("cadt_cpdtIDTitle", submitter.activity.categoryTitle);
						selectResult.putExtra("OA", submitter.activity.oaFlag);					
						
						submitter.activity.finish();
						submitter.activity.startActivity(selectResult);
					} else {
						// Example: {"success":"0"} lands here, which keeps the picker open for a
						// new search.
						new AlertDialog.Builder(submitter.activity).setTitle("提示").setIcon(android.R.drawable.ic_dialog_info).
								setMessage("添加失败!").setPositiveButton("确定", 
										new BgshrAddFailDialogListener(this)).create().show();
						// 清空输入框
						submitter.activity.queryEdit.setText("");
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}

	}
}
