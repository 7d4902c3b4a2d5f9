/*
 * Close button handler for OASW_NewHQRListActivity; a click finishes that activity and does
 * nothing else.
 */
package com.garvevo.icqmu.activity;

import android.view.View;

/**
 * 关闭(新公文会签人列表)
 */
final class HqrListCloseListener implements android.view.View.OnClickListener
{
	final OASW_NewHQRListActivity activity;

	HqrListCloseListener(OASW_NewHQRListActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public final void onClick(View v)
	{
		activity.finish();
	}
}
