/*
 * Submits the chosen person: selectedId, mainId and cadtId are each signed with CryptoUtils.sign
 * using AppConfig.userId and the encryption key bytes, put into a Messages.jsp query, and sent as
 * a GBK request whose reply goes to OAAddPersonSubmitCallback.
 */
package com.garvevo.icqmu.activity;

import android.view.View;

import com.garvevo.crypto.CryptoUtils;
import com.garvevo.icqmu.config.AppConfig;
import com.garvevo.icqmu.config.ServerConfig;
import com.garvevo.mobile.net.http.android.ui.ActivityRequest;

final class OAAddPersonSubmitClickListener implements View.OnClickListener {

	final OAAddPersonActivity activity;

	OAAddPersonSubmitClickListener(OAAddPersonActivity activity1) {
		activity = activity1;
	}

	@Override
	public final void onClick(View arg0) {
		String encryJsID = CryptoUtils.sign(AppConfig.userId,
				AppConfig.encryptionKey.getBytes(), activity.selectedId);
		String encryMainID = CryptoUtils.sign(AppConfig.userId,
				AppConfig.encryptionKey.getBytes(), activity.mainId);
		String encryCainID = CryptoUtils.sign(AppConfig.userId,
				AppConfig.encryptionKey.getBytes(), activity.cadtId);
		// oaType "1" selects Method 43; any other value selects 63.
		String method = activity.oaType.equals("1") ? "43" : "63";
		// ServerConfig.intranet true picks the IP host, false the named host.
		String host = ServerConfig.isIntranet() ? "http://203.0.113.10:18080" : "http://oa.campus.example:18080";
		ActivityRequest activityRequest = new ActivityRequest(host + "/Messages.jsp?Method=" + method
				+ "&cadt_cainID=" + encryCainID + "&mainId=" + encryMainID + "&jsSuinId=" + encryJsID);
		activityRequest.setEncoding("GBK");
		// activity is passed twice, as the callback's target and as the LoadingTask context.
		new OAAddPersonSubmitCallback(activity, activity).execute(activityRequest);
	}
}
