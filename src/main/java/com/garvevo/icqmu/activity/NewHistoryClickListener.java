/*
 * Click handler that starts SWHistoricalRecordsActivity on top of the current activity without
 * finishing it, so back navigation returns here.
 */
package com.garvevo.icqmu.activity;

import android.content.Intent;
import android.view.View;

/**
 * 历史记录(新公文)
 */
final class NewHistoryClickListener implements android.view.View.OnClickListener
{
	final OASW_NewActivity activity;

	NewHistoryClickListener(OASW_NewActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public final void onClick(View v)
	{
		Intent intent = new Intent(activity,
				SWHistoricalRecordsActivity.class);

		activity.startActivity(intent);
	}
}
