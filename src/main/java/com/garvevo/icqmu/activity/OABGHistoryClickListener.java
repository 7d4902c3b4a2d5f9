/*
 * Opens QSHistoricalRecordsActivity from OABGActivity, passing "2" under "OA", the same value
 * OABGInfoSHRClickListener sends.
 */
package com.garvevo.icqmu.activity;

import android.content.Intent;
import android.view.View;

final class OABGHistoryClickListener implements View.OnClickListener{
	final OABGActivity activity;
	OABGHistoryClickListener(OABGActivity oaBGActivity) {
		this.activity = oaBGActivity;
	}
	public void onClick(View v) {
		// 跳转至历史信息界面
		Intent historyIntent = new Intent(activity,
				QSHistoricalRecordsActivity.class);
		historyIntent.putExtra("OA","2");
		activity.startActivity(historyIntent);
	}
}
