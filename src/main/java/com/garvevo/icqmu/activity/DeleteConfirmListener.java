/*
 * Confirms deleting the selected recipient. It signs the document id and the selected entry's
 * hqrid, builds a Method=30 request and runs it in a DeleteTask bound to the list activity.
 */
package com.garvevo.icqmu.activity;

import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;

import java.util.Map;

import com.garvevo.crypto.CryptoUtils;
import com.garvevo.icqmu.config.AppConfig;
import com.garvevo.icqmu.config.ServerConfig;
import com.garvevo.mobile.net.http.android.ui.ActivityRequest;

final class DeleteConfirmListener implements OnClickListener {

	final HqrItemClickListener owner;

	DeleteConfirmListener(HqrItemClickListener owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// HqrItemClickListener must already have set owner.owner.selectedIndex. The entry at that
		// index must be a Map with an hqrid key, or get or toString fails.
		String mainId = CryptoUtils.sign(AppConfig.userId,
				AppConfig.encryptionKey.getBytes(), owner.owner.mainId);
		String jsSuinId = CryptoUtils.sign(AppConfig.userId,
				AppConfig.encryptionKey.getBytes(), 
				((Map) owner.owner.entries.get(owner.owner.selectedIndex)).get("hqrid").toString().trim());
		String deleteUrl = ServerConfig.isIntranet()?
				"http://203.0.113.60:18080"+"/Messages.jsp?Method=30&mainId="
				+ mainId + "&jsSuinId=" + jsSuinId:
					"http://oa.school.example:18080"+"/Messages.jsp?Method=30&mainId="
					+ mainId + "&jsSuinId=" + jsSuinId;
		ActivityRequest request = new ActivityRequest(deleteUrl);
		// The response body is decoded as GBK.
		request.setCharset("GBK");
		new DeleteTask(this, owner.owner).execute(request);

	}

}
