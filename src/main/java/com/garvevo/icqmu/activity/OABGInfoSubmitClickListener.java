/*
 * Checks the approval inputs, then submits them. The opinion field (id 10000) and remark field (id
 * 30000) are each tested with StringUtils.isSafeInput when non-empty; a failed test, or an empty
 * opinion while the spinner is enabled, shows an alert and sends nothing. Otherwise the values are
 * signed, joined into a Method=62 Messages.jsp URL kept in requestUrl, and sent with
 * OABGInfoSubmitCallback taking the reply.
 */
package com.garvevo.icqmu.activity;

import android.app.AlertDialog;
import android.view.View;
import android.widget.EditText;

import com.garvevo.crypto.CryptoUtils;
import com.garvevo.icqmu.config.AppConfig;
import com.garvevo.icqmu.config.ServerConfig;
import com.garvevo.mobile.net.http.android.ui.ActivityRequest;
import com.garvevo.net.StringUtils;

final class OABGInfoSubmitClickListener implements View.OnClickListener{
	final OABGInfoActivity activity;
	OABGInfoSubmitClickListener(OABGInfoActivity oaBGInfoActivity) {
		this.activity=oaBGInfoActivity;
	}
	public void onClick(View v) {
		// 对审批意见进行输入验证
		boolean flag = true;
		String remarkView="";
		EditText remarkEdit = (EditText) activity.findViewById(10000);
		// remarkView stays "" when the field is missing or empty, which the required-opinion check
		// below relies on.
		if (remarkEdit != null && remarkEdit.getText() != null
		&& (remarkView = remarkEdit.getText().toString()) != null
		&& !remarkView.equals("")) {
			flag = StringUtils.isSafeInput(remarkView);
		}
		// 对备注进行输入验证
		EditText dispatchBzView = (EditText)activity.findViewById(30000);
		String dispatchBz="";
		if (dispatchBzView != null && dispatchBzView.getText() != null) {
			dispatchBz = dispatchBzView.getText().toString();
			// The remark is tested only while flag is still true, so a failed opinion test is not
			// overwritten.
			if (dispatchBz != null && !dispatchBz.equals("") && flag == true) {
				flag = StringUtils.isSafeInput(dispatchBz);
			}
		}
		if (flag == false) {
			new AlertDialog.Builder(activity).setTitle("提示")
			.setIcon(android.R.drawable.ic_dialog_info)
			.setMessage("请输入中文状态下的特殊符号(%'\")！")
			.setPositiveButton("确定", null).create().show();
		} else if (activity.isSpinnerEnabled == true && remarkView.equals("")) {
			new AlertDialog.Builder(activity).setTitle("提示")
			.setIcon(android.R.drawable.ic_dialog_info)
			.setMessage("审批意见必须填写！")
			.setPositiveButton("确定", null).create().show();
		} else {
			byte[] key = AppConfig.encryptionKey.getBytes();
			// stepCode "7" sends the second spinner's code as isTG; other steps send the radio
			// button's statusCode.
			String isTG = activity.stepCode.equals("7") ? activity.pendingTextB : activity.statusCode;
			String host = ServerConfig.useIpAddress() ? "http://203.0.113.10:18080" : "http://office.example:18080";
			// mainId, idea, dispatchBz and cadt_cainID are signed, while isTG and twoZrId go in as
			// they are.
			activity.requestUrl = host + "/Messages.jsp?Method=62&mainId="
			+ CryptoUtils.sign(AppConfig.userId, key, activity.mainRecordId)
			+ "&idea=" + CryptoUtils.sign(AppConfig.userId, key, remarkView)
			+ "&dispatchBz=" + CryptoUtils.sign(AppConfig.userId, key, dispatchBz)
			+ "&cadt_cainID=" + CryptoUtils.sign(AppConfig.userId, key, activity.categoryId)
			+ "&isTG=" + isTG
			+ "&twoZrId=" + activity.extraTextE;
			ActivityRequest request = new ActivityRequest(activity.requestUrl);
			request.setEncoding("GBK");
			new OABGInfoSubmitCallback(activity, activity).execute(request);
		}
	}
}
