/*
 * Handles the reply to the delete request sent by HqrDeleteConfirmListener. The response body is
 * decrypted with the shared key and parsed as JSON; a success value of "1" shows a toast and
 * reopens OASW_NewHQRListActivity with the same extras, while any other value shows an alert whose
 * button does nothing further. A null body does nothing, and a JSON error is only printed.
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

/**
 * 提交服务器请求(新公文会签人列表)
 */
final class HqrDeleteResponseTask extends LoadingTask
{
	final HqrDeleteConfirmListener confirmListener;

	HqrDeleteResponseTask(HqrDeleteConfirmListener confirmListener,
			Context context)
	{
		super(context);
		this.confirmListener = confirmListener;
	}

	@Override
	protected final void onResult(Map resultMap)
	{
		String temp = (String) resultMap.get("RESPONSE_CONTENT");

		// A missing body skips all handling, so the user sees no message at all.
		if (temp != null)
		{

			String result = CryptoUtils.decrypt(temp,
					AppConfig.encryptionKey.getBytes());
			System.out.println("删除86="+result);

			try
			{
				JSONObject jsonObj = new JSONObject(result);
				// getString throws JSONException when success is absent, which lands in the catch
				// and shows nothing.
				String mes = jsonObj.getString("success");

				if (mes.equals("1"))
				{
					Toast.makeText(confirmListener.itemClickListener.activity, "删除成功!",
							Toast.LENGTH_SHORT).show();
					// finish调用后，Activity被销毁
					Intent intent = new Intent(
							confirmListener.itemClickListener.activity,
							OASW_NewHQRListActivity.class);
					// The extras carry the activity's identifiers and spinner lists forward so the
					// new instance starts with the same context; both casts need the lists to be
					// ArrayList instances or they throw ClassCastException.
					intent.putExtra("mainId", confirmListener.itemClickListener.activity.mainId);
					intent.putExtra("cadt_cainID", confirmListener.itemClickListener.activity.cadtCainId);
					intent.putExtra("method", confirmListener.itemClickListener.activity.method);
					intent.putStringArrayListExtra("spinnerList",
							(ArrayList<String>) confirmListener.itemClickListener.activity.spinnerItems);
					intent.putStringArrayListExtra("spinnerListID",
							(ArrayList<String>) confirmListener.itemClickListener.activity.spinnerItemIds);
					confirmListener.itemClickListener.activity.finish();
					confirmListener.itemClickListener.activity.startActivity(intent);
				} else
				{
					new AlertDialog.Builder(confirmListener.itemClickListener.activity)
							.setTitle("提示")
							.setIcon(android.R.drawable.ic_dialog_info)
							.setMessage("该人员已填意见,不能删除!")
							.setPositiveButton("确定", new HqrDeleteBlockedDialogListener(HqrDeleteResponseTask.this))
							.create().show();
				}
			} catch (JSONException e)
			{
				e.printStackTrace();
			}
		}
	}
}
