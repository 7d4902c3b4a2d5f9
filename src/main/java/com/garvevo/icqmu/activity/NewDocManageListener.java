/*
 * Click handler that starts DocumentManagementActivity and then finishes the current activity, so
 * back navigation does not return to it.
 */
package com.garvevo.icqmu.activity;

import android.content.Intent;
import android.view.View;

/**
 * 公文管理(新公文)
 */
final class NewDocManageListener implements
		android.view.View.OnClickListener
{
	final OASW_NewActivity activity;

	NewDocManageListener(OASW_NewActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public final void onClick(View v)
	{
		//设置跳转的Activity
		Intent intent = new Intent(activity,
				DocumentManagementActivity.class);

		activity.startActivity(intent);
		activity.finish();
	}
}
