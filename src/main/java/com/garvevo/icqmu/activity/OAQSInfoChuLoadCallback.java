/*
 * Handles the result of a network request for the chu info screen. A status of "0" hands the
 * content to the activity's static parseResponse, and other statuses show alert dialogs. The
 * activity's busy flag is cleared after every result, whichever branch ran.
 */
package com.garvevo.icqmu.activity;

import android.app.AlertDialog;
import android.content.Context;

import java.util.Map;

import com.garvevo.asynctask.NetworkTask;
import com.garvevo.asynctask.ResultKeys;

final class OAQSInfoChuLoadCallback extends NetworkTask {
	final OAQSInfo_chuActivity activity;

	public OAQSInfoChuLoadCallback(OAQSInfo_chuActivity activity, Context context) {
		super(context);
	    this.activity = activity;
	}

	@Override
	@SuppressWarnings("rawtypes")
	protected final void onResult(Map paramMap) {
		// Any status other than "0", including a missing one, shows the network-failure dialog.
		if ("0".equals(paramMap.get(ResultKeys.STATUS_KEY))) {
		    OAQSInfo_chuActivity.parseResponse((String) paramMap.get(ResultKeys.CONTENT_KEY));
		} else {
			new AlertDialog.Builder(this.activity).setTitle("提示")
					.setIcon(android.R.drawable.ic_dialog_info).setMessage("请求网络资源失败！")
					.setPositiveButton("确定", new OAQSInfoChuErrorDismissListener(this))
					.create().show();
		}
		// Status "1" is checked on its own, so it shows the server-error dialog on top of the
		// network-failure one.
		if ("1".equals(paramMap.get(ResultKeys.STATUS_KEY))) {
			new AlertDialog.Builder(this.activity).setTitle("提示")
					.setIcon(android.R.drawable.ic_dialog_info).setMessage("服务器请求异常！")
					.setPositiveButton("确定", new OAQSInfoChuServerErrorDismissListener(this))
					.create().show();
		}
		this.activity.busy = false;
	}
}
