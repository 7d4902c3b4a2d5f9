/*
 * Positive-button handler that asks the server to remove one entry from the list in
 * OASW_NewHQRListActivity. It reads the row chosen earlier by HqrListItemClickListener through the
 * activity's pageIndex, runs mainId, that row's hqrid and cadtCainId through CryptoUtils.sign,
 * builds a Method=86 query and hands it to HqrDeleteResponseTask, which handles the reply.
 */
package com.garvevo.icqmu.activity;

import android.content.DialogInterface;

import java.util.Map;

import com.garvevo.crypto.CryptoUtils;
import com.garvevo.icqmu.config.AppConfig;
import com.garvevo.icqmu.config.ServerConfig;
import com.garvevo.mobile.net.http.android.ui.ActivityRequest;

/**
 * 删除会签人(新公文会签人列表)
 */
final class HqrDeleteConfirmListener implements
		android.content.DialogInterface.OnClickListener
{
	final HqrListItemClickListener itemClickListener;

	HqrDeleteConfirmListener(HqrListItemClickListener itemClickListener)
	{
		this.itemClickListener = itemClickListener;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which)
	{
		String mainId = CryptoUtils.sign(AppConfig.userId,
				AppConfig.encryptionKey.getBytes(), itemClickListener.activity.mainId);
		// pageIndex must still hold the position stored by onItemClick, and the row map needs a
		// non-null "hqrid" value or toString throws before any request is built.
		String jsSuinId = CryptoUtils.sign(AppConfig.userId,
				AppConfig.encryptionKey.getBytes(), ((Map) itemClickListener.activity.items.get(
						itemClickListener.activity.pageIndex)).get("hqrid").toString().trim());
		String cadt_cainID = CryptoUtils.sign(AppConfig.userId,
				AppConfig.encryptionKey.getBytes(), itemClickListener.activity.cadtCainId);

		String str;
		// Only the host differs between the two branches; the query string is the same, with isps
		// fixed at 0.
		if (ServerConfig.isIntranet())
		{
			str = "http://203.0.113.60:18080/Messages.jsp?Method=86&mainId="
					+ mainId + "&jsSuinId="
					+ jsSuinId + "&nowHDid="
					+ cadt_cainID + "&isps=0";
		} else
		{
			str = "http://office.college.example:18080/Messages.jsp?Method=86&mainId="
					+ mainId + "&jsSuinId="
					+ jsSuinId + "&nowHDid="
					+ cadt_cainID + "&isps=0";
		}

		ActivityRequest request = new ActivityRequest(str);
		// GBK matches the encoding set on every other request built in these listeners.
		request.setEncoding("GBK");
		new HqrDeleteResponseTask(HqrDeleteConfirmListener.this, itemClickListener.activity).execute(new ActivityRequest[]
				{ request });
	}
}
