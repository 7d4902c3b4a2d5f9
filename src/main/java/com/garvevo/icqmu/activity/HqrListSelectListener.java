/*
 * Select button handler that opens Select_SWHQR_Activity, passing mainId, cadt_cainID, method and
 * both spinner lists, then finishes the current list activity.
 */
package com.garvevo.icqmu.activity;

import android.content.Intent;
import android.view.View;

import java.util.ArrayList;

/**
 * 选择(新公文会签人列表)
 */
final class HqrListSelectListener implements android.view.View.OnClickListener
{
	final OASW_NewHQRListActivity activity;

	HqrListSelectListener(OASW_NewHQRListActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public final void onClick(View v)
	{
		Intent intent = new Intent(activity,
				Select_SWHQR_Activity.class);
		intent.putExtra("mainId", activity.mainId);
		intent.putExtra("cadt_cainID", activity.cadtCainId);
		intent.putExtra("method", activity.method);
		// Both casts throw ClassCastException unless the spinner lists are ArrayList instances.
		intent.putStringArrayListExtra("spinnerList", (ArrayList<String>) activity.spinnerItems);
		intent.putStringArrayListExtra("spinnerListID",	(ArrayList<String>) activity.spinnerItemIds);
		activity.startActivity(intent);
		activity.finish();
	}
}
