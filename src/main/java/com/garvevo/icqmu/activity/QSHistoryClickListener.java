/*
 * Opens QSHistoricalRecordsActivity from OAQSActivity and passes the string extra "OA" with the
 * value "1".
 */
package com.garvevo.icqmu.activity;

import android.content.Intent;
import android.view.View;

final class QSHistoryClickListener implements View.OnClickListener{
	final OAQSActivity activity;
	QSHistoryClickListener(OAQSActivity OAQSActivity) {
		this.activity = OAQSActivity;						
	}
	public void onClick(View v) {
		// 跳转至历史信息界面
		Intent historyIntent = new Intent(activity,
				QSHistoricalRecordsActivity.class);
		historyIntent.putExtra("OA","1");
		activity.startActivity(historyIntent);
	}
}
