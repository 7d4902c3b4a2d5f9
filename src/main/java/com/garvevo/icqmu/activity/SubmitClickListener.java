/*
 * Submits the current dispatch step from OAFWInfoActivity. When extraCodeD is "0", it signs three
 * values from owner.finishInfo and sends a Method=26 request, whose result SubmitTask passes to
 * parseSubmitResult. Any other value opens AddPersonActivity with the step lists.
 */
package com.garvevo.icqmu.activity;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

import java.util.ArrayList;

import com.garvevo.net.ResponseData;
import com.garvevo.crypto.CryptoUtils;
import com.garvevo.icqmu.config.AppConfig;
import com.garvevo.icqmu.config.ServerConfig;
import com.garvevo.mobile.net.http.android.ui.ActivityRequest;

final class SubmitClickListener implements OnClickListener {
	final OAFWInfoActivity owner;

	SubmitClickListener(OAFWInfoActivity owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(View v) {
		// extraCodeD must be non-null here, or equals throws. DeptHandleClickListener sets it to
		// "0" and DeptPrintClickListener sets it to "1".
		if (owner.extraCodeD.equals("0")) {
			// finishInfo is read by position: index 0 gives mainId, 1 gives cainId and 2 gives
			// jsSuinId. It therefore needs at least three String entries.
			String jsSuinId = CryptoUtils.sign(AppConfig.userId,
					AppConfig.encryptionKey.getBytes(), (String) owner.finishInfo.get(2));
			String mainId = CryptoUtils.sign(AppConfig.userId,
					AppConfig.encryptionKey.getBytes(), (String) owner.finishInfo.get(0));
			String cainId = CryptoUtils.sign(AppConfig.userId,
					AppConfig.encryptionKey.getBytes(), (String) owner.finishInfo.get(1));
			String pageUrl = null;
			if (ServerConfig.isIntranet()) {
				pageUrl = "http://203.0.113.60:18080"
						+ "/Messages.jsp?Method=26&cadt_cainID=" + cainId
						+ "&mainId=" + mainId + "&jsSuinId=" + jsSuinId;
			} else {
				pageUrl = "http://oa.school.example:18080" + "/Messages.jsp?Method=26&cadt_cainID="
						+ cainId + "&mainId=" + mainId + "&jsSuinId="
						+ jsSuinId;
			}
			ActivityRequest request = new ActivityRequest(pageUrl);
			// The response body is decoded as GBK.
			request.setCharset("GBK");
			new SubmitTask(this, owner).execute(request);
		} else {
			// 获取发文处理人
			Intent intent = new Intent(owner, AddPersonActivity.class);
			intent.putExtra("mainId", owner.mainId);
			intent.putStringArrayListExtra("cadt_cainID",
					(ArrayList<String>) owner.stepIds);
			intent.putExtra("old_cadt_cainID", owner.cainId);
			intent.putStringArrayListExtra("titles",
					(ArrayList<String>) owner.stepTitles);

			// Step user names go in as the items and user ids as the headers of a ResponseData,
			// which is passed as the listObj extra.
			ResponseData data = new ResponseData();
			data.setItems(owner.stepUserNames);
			data.setHeaders(owner.stepUserIds);
			intent.putExtra("listObj", data);
			owner.startActivity(intent);
		}
	}

}
