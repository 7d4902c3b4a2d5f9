/*
 * Close button handler for OASWSHRListActivity; a click finishes that activity and does nothing
 * else.
 */
package com.garvevo.icqmu.activity;

import android.view.View;

/**
 * 关闭(待处理事务)
 */
final class ShrListCloseListener implements android.view.View.OnClickListener
{
	final OASWSHRListActivity activity;

	ShrListCloseListener(OASWSHRListActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public final void onClick(View v)
	{
		activity.finish();
	}
}
