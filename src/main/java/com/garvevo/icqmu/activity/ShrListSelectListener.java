/*
 * Select button handler that opens Select_BGSHR_Activity with mainId, cadt_cainID,
 * cadt_cpdtIDTitle and OA copied from OASWSHRListActivity, then finishes that activity.
 */
package com.garvevo.icqmu.activity;

import android.content.Intent;
import android.view.View;

/**
 * 选择(待处理事务)
 */
final class ShrListSelectListener implements android.view.View.OnClickListener
{
	final OASWSHRListActivity activity;

	ShrListSelectListener(OASWSHRListActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public final void onClick(View v)
	{
		Intent intent = new Intent(activity,
				Select_BGSHR_Activity.class);
		intent.putExtra("mainId", activity.mainId);
		intent.putExtra("cadt_cainID",activity.cadtCainId);
		intent.putExtra("cadt_cpdtIDTitle",activity.cadtCpdtIdTitle);
		intent.putExtra("OA",activity.oaType);
		activity.startActivity(intent);
		activity.finish();
	}
}
