/*
 * Shows the report history reply on CardReportHistoryActivity. The raw RESPONSE_CONTENT is parsed
 * by parseHistoryTable into reportRows, and the result is either a no-history toast or a new
 * CardReportHistoryAdapter on reportList.
 */
package com.garvevo.icqmu.activity;

import android.content.Context;
import android.widget.Toast;

import java.util.List;
import java.util.Map;

import com.garvevo.mobile.net.http.android.ui.LoadingTask;

//处理报到历史查询结果
final class CardReportHistoryResponseHandler extends LoadingTask{

	final CardReportHistoryActivity activity;
	
	CardReportHistoryResponseHandler(CardReportHistoryActivity activity,Context context){
		super(context);
		this.activity= activity;
	}
	
	@SuppressWarnings("unchecked")
	@Override
	protected final void onResult(Map rsp) {
		String content_enc= (String) rsp.get("RESPONSE_CONTENT");
		activity.reportRows = CardReportHistoryActivity.parseHistoryTable(content_enc);
		// The || stops before get(0) on an empty list, and a table whose first row is empty also
		// counts as no history.
		if(activity.reportRows.size() == 0 || ((List) activity.reportRows.get(0)).size() == 0){
			Toast.makeText(activity, "无报到历史记录", Toast.LENGTH_SHORT).show();
		}else
		{
			//有结果则显示结果
			activity.rowAdapter = new CardReportHistoryAdapter(activity);
			activity.reportList.setAdapter(activity.rowAdapter);
		}
	}

	
}
