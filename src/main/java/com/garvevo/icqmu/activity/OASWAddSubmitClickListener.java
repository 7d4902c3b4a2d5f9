/*
 * Submits the add screen's choices. Each value is signed with the user id and the configured key,
 * and placed in a query string for method 83. The request is sent with content type GBK, and its
 * reply goes to OASWAddSubmitCallback.
 */
package com.garvevo.icqmu.activity;

import android.view.View;

import com.garvevo.crypto.CryptoUtils;
import com.garvevo.icqmu.config.AppConfig;
import com.garvevo.icqmu.config.ServerConfig;
import com.garvevo.mobile.net.http.android.ui.ActivityRequest;

final class OASWAddSubmitClickListener implements View.OnClickListener {
	final OASWAddActivity parent;

	OASWAddSubmitClickListener(OASWAddActivity paramOASWAddActivity) {
		super();
	    parent = paramOASWAddActivity;
	}

	public final void onClick(View paramView) {
		// isNewRecord becomes false only when suinId is non-null and non-empty; otherwise it keeps
		// its current value.
		if (this.parent.suinId == null || this.parent.suinId.equals("")) ;
		else {
    		this.parent.isNewRecord = false;
		}
		String str1 = CryptoUtils.sign(AppConfig.userId,
				AppConfig.encryptionKey.getBytes(),
				this.parent.extraValue);
		String str2 = CryptoUtils.sign(AppConfig.userId,
				AppConfig.encryptionKey.getBytes(),
				this.parent.mainId);
		String str3 = CryptoUtils.sign(AppConfig.userId,
				AppConfig.encryptionKey.getBytes(),
				this.parent.previousHd);
		// cainIds needs at least one entry, or get(0) throws IndexOutOfBoundsException.
		String str4 = CryptoUtils.sign(AppConfig.userId,
				AppConfig.encryptionKey.getBytes(),
				(String) this.parent.cainIds.get(0));
		String osSSWUrl = "";
        // The host is picked by ServerConfig.isIntranet; both choices use the same port and path.
        if(ServerConfig.isIntranet()){
            osSSWUrl += "http://203.0.113.60:18080/Messages.jsp?Method=";
        }else{
            osSSWUrl += "http://oa.campus.example:18080/Messages.jsp?Method=";
        }
		String sWSubmitUrl = osSSWUrl + "83" +
		"&cadt_cainID=" + str4 + "&mainId=" + str2 + "&jsSuinId=" + str1
				+ "&nowHDid=" + str3;
		ActivityRequest localActivityRequest = new ActivityRequest(sWSubmitUrl);
		localActivityRequest.setContentType("GBK");
		// The activity serves as the task's context, and this listener is passed so the callback
		// can reach the activity as parent.parent.
		new OASWAddSubmitCallback(
				this, this.parent).execute(new ActivityRequest[] { localActivityRequest });
	}
}
