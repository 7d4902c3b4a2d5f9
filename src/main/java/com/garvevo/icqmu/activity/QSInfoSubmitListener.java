/*
 * Checks and submits the form on OAQSInfoActivity. It reads the opinion and remark fields by the
 * view ids 10000 and 30000, rejects their text when StringUtils.isSafeInput fails, and requires an
 * opinion when excuteFlag is set. It then signs the main id, opinion, remark and flowData with the
 * user id and session key, stores the URL in activity.url, and sends a GBK request whose reply
 * goes to OAQSSubmitCallback.
 */
package com.garvevo.icqmu.activity;

import android.app.AlertDialog;
import android.util.Log;
import android.view.View;
import android.widget.EditText;

import com.garvevo.crypto.CryptoUtils;
import com.garvevo.icqmu.config.AppConfig;
import com.garvevo.icqmu.config.ServerConfig;
import com.garvevo.mobile.net.http.android.ui.ActivityRequest;
import com.garvevo.net.StringUtils;

final class QSInfoSubmitListener implements View.OnClickListener{
	final OAQSInfoActivity activity;
	QSInfoSubmitListener(OAQSInfoActivity oaQSInfoActivity) {
		this.activity=oaQSInfoActivity;						
	}
	public void onClick(View v) {
		// 对签阅意见进行输入验证
		boolean flag = true;
		String remarkView="";
		// A missing view leaves its text as "" and skips its check.
		EditText remarkEdit = (EditText) activity.findViewById(10000);
		if (remarkEdit != null && remarkEdit.getText() != null
		&& (remarkView = remarkEdit.getText().toString()) != null
		&& !remarkView.equals("")) {
			flag = StringUtils.isSafeInput(remarkView);
		}
//		StringUtils的函数：isSafeInput 是否为安全的文本输入(% ' ")
		// 对备注进行输入验证
		EditText dispatchBzView = (EditText)activity.findViewById(30000);
		String dispatchBz="";
		if (dispatchBzView != null && dispatchBzView.getText() != null) {
			dispatchBz = dispatchBzView.getText().toString();
			// The remark is checked only while flag is still true, so after a failed opinion check
			// it is skipped; both failures show the same dialog.
			if (dispatchBz != null && !dispatchBz.equals("") && flag == true) {
				flag = StringUtils.isSafeInput(dispatchBz);
			}
		}
		if (flag == false) {
			AlertDialog dialog = new AlertDialog.Builder(activity)
			.setTitle("提示")
			.setIcon(android.R.drawable.ic_dialog_info)
			.setMessage("请输入中文状态下的特殊符号(%'\")！")
			.setPositiveButton("确定",
			new OAQSDismissListener(this))
			.create();
			dialog.show();
		} else if (activity.excuteFlag == true	&& remarkView.equals("")) {
			AlertDialog dialog = new AlertDialog.Builder(activity)
			.setTitle("提示")
			.setIcon(android.R.drawable.ic_dialog_info)
			.setMessage("审批意见必须填写！")
			.setPositiveButton("确定",
			new OAQSCancelListener(this))
			.create();
			dialog.show();
		} else {
			// All four values are signed with the same user id and key, including an empty opinion
			// or remark.
			String response = CryptoUtils.sign(AppConfig.userId,
			AppConfig.encryptionKey.getBytes(), activity.mainId);
			String remark_utf8_response = CryptoUtils.sign(AppConfig.userId,
			AppConfig.encryptionKey.getBytes(), remarkView);
			String dispatchBz_utf8_response = CryptoUtils.sign(AppConfig.userId,
			AppConfig.encryptionKey.getBytes(), dispatchBz);
			String cainIDResponse = CryptoUtils.sign(AppConfig.userId,
			AppConfig.encryptionKey.getBytes(), activity.flowData);			
			// With stepFlag "7", isTG comes from the second spinner's tgValue; otherwise it comes
			// from the radio's approveFlag. ServerConfig.isIntranet() picks the host in both
			// branches.
			if (activity.stepFlag.equals("7")) {
			if (ServerConfig.isIntranet()) {
			activity.url = "http://203.0.113.10:18080/Messages.jsp?Method=42&mainId="
			+ response + "&idea=" + remark_utf8_response
			+ "&dispatchBz="
			+ dispatchBz_utf8_response
			+ "&cadt_cainID="
			+ cainIDResponse
			+ "&isTG=" + activity.tgValue
			+ "&twoZrId=" + activity.extraText;

			} else {
			activity.url = "http://oa.university.example:18080/Messages.jsp?Method=42&mainId="
			+ response + "&idea=" + remark_utf8_response
			+ "&dispatchBz="
			+ dispatchBz_utf8_response
			+ "&cadt_cainID="
			+ cainIDResponse
			+ "&isTG=" + activity.tgValue
			+ "&twoZrId=" + activity.extraText;
					}
			} else {
			if (ServerConfig.isIntranet()) {
			activity.url = "http://203.0.113.10:18080/Messages.jsp?Method=42&mainId="
			+ response + "&idea=" + remark_utf8_response
			+ "&dispatchBz="
			+ dispatchBz_utf8_response
			+ "&cadt_cainID="
			+ cainIDResponse
			+ "&isTG=" + activity.approveFlag
			+ "&twoZrId=" + activity.extraText;
			} else {
			activity.url = "http://oa.university.example:18080/Messages.jsp?Method=42&mainId="
			+ response + "&idea=" + remark_utf8_response
			+ "&dispatchBz="
			+ dispatchBz_utf8_response
			+ "&cadt_cainID="
			+ cainIDResponse
			+ "&isTG=" + activity.approveFlag
			+ "&twoZrId=" + activity.extraText;
				}
			}
			Log.i("url",activity.url);
			ActivityRequest request = new ActivityRequest(activity.url);
			request.setEncoding("GBK");
			new OAQSSubmitCallback(this,activity).execute(request);			
		}		
	}
}
