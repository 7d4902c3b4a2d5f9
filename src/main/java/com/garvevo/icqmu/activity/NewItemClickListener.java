/*
 * Item click handler for the document list: it stores the tapped position in selectedIndex, takes
 * the identifier at index 7 of that row, runs it through CryptoUtils.sign and builds a Method=80
 * query for page 1 with 200 entries per page. The query is saved in currentUrl and sent with
 * NewDetailResponseTask, whose result goes back to the activity.
 */
package com.garvevo.icqmu.activity;

import android.view.View;
import android.widget.AdapterView;

import java.util.List;

import com.garvevo.crypto.CryptoUtils;
import com.garvevo.icqmu.config.AppConfig;
import com.garvevo.icqmu.config.ServerConfig;
import com.garvevo.mobile.net.http.android.ui.ActivityRequest;

/**
 * 点击公文跳转到详细信息界面(新公文)
 */
final class NewItemClickListener implements AdapterView.OnItemClickListener
{
	final OASW_NewActivity activity;

	NewItemClickListener(OASW_NewActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public final void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3)
	{
		activity.selectedIndex = position;
		// Each row of items is a List here; element 7 must be a String or the cast throws.
		List temp = (List) activity.items.get(activity.selectedIndex);
		String mainId = CryptoUtils.sign(AppConfig.userId,
				AppConfig.encryptionKey.getBytes(), (String) temp.get(7));

		if (ServerConfig.isIntranet())
		{
			activity.currentUrl = "http://203.0.113.60:18080/Messages.jsp?Method=80&mainId="
					+ mainId
					+ "&nowPage="
					+ 1
					+ "&pageNum="
					+ 200;
		} else
		{
			activity.currentUrl = "http://office.college.example:18080/Messages.jsp?Method=80&mainId="
					+ mainId
					+ "&nowPage="
					+ 1
					+ "&pageNum="
					+ 200;
		}

		ActivityRequest request = new ActivityRequest(activity.currentUrl);
		request.setEncoding("GBK");
		new NewDetailResponseTask(NewItemClickListener.this, activity).execute(new ActivityRequest[]
		{ request });
	}
}
