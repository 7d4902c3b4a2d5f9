/*
 * Checks OAFWInfoActivity's approval form and, if the checks pass, sends a Method=22 save request
 * handled by SaveTask. Fields are looked up by fixed view ids: 10000 opinion, 30000 print type,
 * 50000 text number and 60000 print count. A missing view leaves its value empty. The checks run
 * in order (print count digits, special characters, required opinion), and the first failure shows
 * its dialog and sends nothing.
 */
package com.garvevo.icqmu.activity;

import android.app.AlertDialog;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;

import com.garvevo.net.StringUtils;
import com.garvevo.crypto.CryptoUtils;
import com.garvevo.icqmu.config.AppConfig;
import com.garvevo.icqmu.config.ServerConfig;
import com.garvevo.mobile.net.http.android.ui.ActivityRequest;

final class SaveClickListener implements OnClickListener {

	final OAFWInfoActivity owner;

	SaveClickListener(OAFWInfoActivity owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(View v) {
		// Stays true unless a non-empty opinion or print type fails StringUtils.isSafeInput. No
		// other field is checked this way.
		boolean isSafe = true;
		String opinion = "";
		String printType = "";
		String textNum = "";
		String printNum = "";
		EditText editText = (EditText) owner.findViewById(10000);
		if (editText != null && editText.getText() != null
				&& (opinion = editText.getText().toString()) != null
				&& !opinion.equals("")) {
			isSafe = StringUtils.isSafeInput(opinion);
		}
		editText = (EditText) owner.findViewById(30000);
		if (editText != null && editText.getText() != null) {
			printType = editText.getText().toString();
			// Skipped once the opinion has failed, so a passing print type cannot reset the flag
			// to true.
			if (printType != null && !printType.equals("") && isSafe) {
				isSafe = StringUtils.isSafeInput(printType);
			}
		}
		editText = (EditText) owner.findViewById(50000);
		if (editText != null && editText.getText() != null) {
			textNum = editText.getText().toString();
		}
		editText = (EditText) owner.findViewById(60000);
		if (editText != null && editText.getText() != null) {
			// The digit check below uses [0-9]*, which also matches an empty string. For example,
			// "" and "12" pass and "1a" fails; the check only applies when owner.hasPrintNum is
			// true.
			printNum = editText.getText().toString();
		}
		// 校验印制份数
		if (owner.hasPrintNum && printNum != null
		&& !printNum.matches("[0-9]*")) {
			// 印制份数不是数字时弹出提醒
			new AlertDialog.Builder(owner).setTitle("提示")
					.setIcon(android.R.drawable.ic_dialog_info)
					.setMessage("请输入正确的数字！")
					.setPositiveButton("确定", new SaveAlertNumberOkListener(this))
					.create().show();
		} else if (!isSafe) {
			new AlertDialog.Builder(owner).setTitle("提示")
					.setIcon(android.R.drawable.ic_dialog_info)
					.setMessage("请输入中文状态下的特殊符号(%'\")！")
					.setPositiveButton("确定", new SaveAlertSpecialCharOkListener(this))
					.create().show();
		} else if (opinion.equals("") && owner.allowEdit) {
			// An empty opinion is refused only when owner.allowEdit is true. Otherwise the empty
			// string is signed and sent as idea.
			new AlertDialog.Builder(owner).setTitle("提示")
					.setIcon(android.R.drawable.ic_dialog_info)
					.setMessage("审核意见必须填写！")
					.setPositiveButton("确定", new SaveAlertOpinionOkListener(this))
					.create().show();
		} else {
			System.out.println("是否归档=" + owner.extraCodeB + "  "
					+ "是否公开=" + owner.extraCodeC + " 发文号=" + textNum
					+ "---------------------");
			// The id, opinion, print type, text number and cainId are each signed with the user id
			// and key before being put in the URL. printNum, extraText and the flag codes are
			// appended unsigned.
			String mainId = CryptoUtils.sign(AppConfig.userId,
					AppConfig.encryptionKey.getBytes(), owner.mainId);
			String idea = CryptoUtils.sign(AppConfig.userId,
					AppConfig.encryptionKey.getBytes(), opinion);
			String dispatchBz = CryptoUtils.sign(AppConfig.userId,
					AppConfig.encryptionKey.getBytes(), printType);
			String fwh = CryptoUtils.sign(AppConfig.userId,
					AppConfig.encryptionKey.getBytes(), textNum);
			String cadt_cainID = CryptoUtils.sign(AppConfig.userId,
					AppConfig.encryptionKey.getBytes(), owner.cainId);
			// Both branches build the same query and differ only in host, which
			// ServerConfig.isIntranet() selects.
			if (ServerConfig.isIntranet()) {
				// The URL is kept on owner.pageUrl, so the activity holds the most recent save
				// request.
				owner.pageUrl = "http://203.0.113.60:18080"
						+ "/Messages.jsp?Method=22&mainId=" + mainId
						+ "&cadt_cainID=" + cadt_cainID + "&isTG="
						+ owner.pendingFlag + "&idea=" + idea + "&dispatchBz="
						+ dispatchBz + "&fwh=" + fwh + "&fwzId="
						+ owner.extraText + "&fileFs=" + printNum + "&isGD="
						+ owner.extraCodeB + "&isGK=" + owner.extraCodeC;
			} else {
				owner.pageUrl = "http://oa.school.example:18080"
						+ "/Messages.jsp?Method=22&mainId=" + mainId
						+ "&cadt_cainID=" + cadt_cainID + "&isTG="
						+ owner.pendingFlag + "&idea=" + idea + "&dispatchBz="
						+ dispatchBz + "&fwh=" + fwh + "&fwzId="
						+ owner.extraText + "&fileFs=" + printNum + "&isGD="
						+ owner.extraCodeB + "&isGK=" + owner.extraCodeC;
			}
			ActivityRequest request = new ActivityRequest(owner.pageUrl);
			// The response body is decoded as GBK.
			request.setCharset("GBK");
			// SaveTask passes the response body to owner.parseApprovalSteps.
			new SaveTask(this, owner).execute(request);
		}
	}
}
