/*
 * Positive-button handler that sends the delete request for the row chosen in OASWSHRListActivity.
 * It reads that row through pageIndex, runs mainId, cadtCainId and the row's hqrid through
 * CryptoUtils.sign, then picks the server method from oaType: "2" gives Method=66 and any other
 * value gives Method=46. ShrDeleteResponseTask handles the reply.
 */
package com.garvevo.icqmu.activity;

import android.content.DialogInterface;

import java.util.Map;

import com.garvevo.crypto.CryptoUtils;
import com.garvevo.icqmu.config.AppConfig;
import com.garvevo.icqmu.config.ServerConfig;
import com.garvevo.mobile.net.http.android.ui.ActivityRequest;

/**
 * 删除审核人(待处理事务)
 */
final class ShrDeleteConfirmListener implements
		android.content.DialogInterface.OnClickListener
{
	final ShrListItemClickListener itemClickListener;

	ShrDeleteConfirmListener(ShrListItemClickListener itemClickListener)
	{
		this.itemClickListener = itemClickListener;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which)
	{
		String mainId = CryptoUtils.sign(AppConfig.userId,
				AppConfig.encryptionKey.getBytes(), itemClickListener.activity.mainId);
		String cadt_cainID = CryptoUtils.sign(AppConfig.userId,
				AppConfig.encryptionKey.getBytes(), itemClickListener.activity.cadtCainId);
		// The row must carry a non-null hqrid, otherwise toString throws before any request is
		// built.
		String jsSuinid = CryptoUtils.sign(AppConfig.userId,
				AppConfig.encryptionKey.getBytes(), ((Map) itemClickListener.activity.items.get(
				itemClickListener.activity.pageIndex)).get("hqrid").toString().trim());

		String str;
		// oaType must not be null here; for example an oaType of "1" falls through to the
		// Method=46 branch.
		if(itemClickListener.activity.oaType.equals("2"))
		{	
			// Within each method the intranet check only switches the host; the parameters are the
			// same.
			if (ServerConfig.isIntranet())
			{
				str = "http://203.0.113.60:18080/Messages.jsp?Method=66&mainId="
						+ mainId
						+ "&cadt_cainID="
						+ cadt_cainID + "&jsSuinId="
						+ jsSuinid;
			} else
			{
				str = "http://office.college.example:18080/Messages.jsp?Method=66&mainId="
						+ mainId
						+ "&cadt_cainID="
						+ cadt_cainID + "&jsSuinId="
						+ jsSuinid;
			}
		}
		else
		{
			if (ServerConfig.isIntranet())
			{
				str = "http://203.0.113.60:18080/Messages.jsp?Method=46&mainId="
						+ mainId
						+ "&cadt_cainID="
						+ cadt_cainID + "&jsSuinId="
						+ jsSuinid;
			} else
			{
				str = "http://office.college.example:18080/Messages.jsp?Method=46&mainId="
						+ mainId
						+ "&cadt_cainID="
						+ cadt_cainID + "&jsSuinId="
						+ jsSuinid;
			}
		}
		
		ActivityRequest request = new ActivityRequest(str);
		request.setEncoding("GBK");
		new ShrDeleteResponseTask(ShrDeleteConfirmListener.this, itemClickListener.activity).execute(new ActivityRequest[]
		{ request });
	}
}
