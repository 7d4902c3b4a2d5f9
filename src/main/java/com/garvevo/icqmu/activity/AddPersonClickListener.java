/*
 * Handles a click on the add-person control. It signs three values taken from AddPersonActivity
 * with the app-wide user id and encryption key, puts them into a Method=26 query on the intranet
 * or public host, and sends that query through DetailCallback. The activity's showSuccessDialog
 * flag is changed before the request is queued.
 */
package com.garvevo.icqmu.activity;

import android.view.View;

import com.garvevo.crypto.sign.SignUtil;
import com.garvevo.icqmu.config.AppConfig;
import com.garvevo.icqmu.config.ServerConfig;
import com.garvevo.mobile.net.http.android.ui.ActivityRequest;

final class AddPersonClickListener implements View.OnClickListener {
	final AddPersonActivity activity;

	AddPersonClickListener(AddPersonActivity activity) {
		super();
		this.activity = activity;
	}

	@SuppressWarnings({"unchecked", "rawtypes" })
	@Override
	public void onClick(View v) {
		String id = null;
		
		// The success dialog is turned off only when jsSuinId is non-empty.
		if (activity.jsSuinId != null && !activity.jsSuinId.equals("")) {
			activity.showSuccessDialog = false;
		}
		String selectJob = null;
	
			 // The signed selectedValue is what travels as the jsSuinId query parameter, not
			 // activity.jsSuinId itself.
			 selectJob = SignUtil.sign(AppConfig.userId, AppConfig.encryptionKey.getBytes(), activity.selectedValue);
		 
		String userTypr = SignUtil.sign(AppConfig.userId, AppConfig.encryptionKey.getBytes(), activity.mainId);
		// Only the first entry of cadtCainIds is sent, so the list must hold at least one item
		// when the button is clicked.
		id = SignUtil.sign(AppConfig.userId, AppConfig.encryptionKey.getBytes(), (String) activity.cadtCainIds.get(0));
		String userString = null;
		// ServerConfig.isIntranet() only picks the host; the query string is the same on both
		// branches.
		if(ServerConfig.isIntranet()){
			userString = "http://203.0.113.60:18080/Messages.jsp?Method=26&cadt_cainID=" + id + "&mainId="
					+ userTypr + "&jsSuinId=" + selectJob;
		}else{
			userString = "http://oa.university.example:18080/Messages.jsp?Method=26&cadt_cainID=" + id + "&mainId="
					+ userTypr + "&jsSuinId=" + selectJob;
		}
		ActivityRequest req = new ActivityRequest(userString);
		req.setContentType("GBK");
		new DetailCallback(this, activity).execute(req);
		
	}
}
