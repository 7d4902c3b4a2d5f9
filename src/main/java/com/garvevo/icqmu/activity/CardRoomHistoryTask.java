/*
 * Handles the finished history request: the activity parses the response text into historyRows, a
 * toast reports an empty result, and a new adapter is bound to the activity's list view.
 */
package com.garvevo.icqmu.activity;

import android.content.Context;
import android.widget.Toast;

import com.garvevo.mobile.net.http.android.ui.LoadingTask;

import java.util.List;
import java.util.Map;

/**
 * 入住历史
 */
final class CardRoomHistoryTask extends LoadingTask {

	final CardRoomHistoryActivity activity;

	CardRoomHistoryTask(CardRoomHistoryActivity activity,Context context) {
		super(context);
		this.activity=activity;
	}

	@Override
	protected final void onResult(Map resultMap) {

		String result = (String) resultMap.get("RESPONSE_CONTENT");

		activity.historyRows=CardRoomHistoryActivity.parseHistory(result);

		// Size is checked first so get(0) never runs on an empty list; the adapter below is bound
		// either way.
		if(activity.historyRows.size()==0 || ((List) activity.historyRows.get(0)).size()==0) {
			Toast.makeText(activity, "无入住历史记录", Toast.LENGTH_SHORT).show();

		}
		activity.historyAdapter=new CardRoomHistoryAdapter(activity);
		activity.historyListView.setAdapter(activity.historyAdapter);

	}
}
