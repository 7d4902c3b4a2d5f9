/*
 * Close button handler that finishes the activity reached through the given OASWInfoLoadCallback's
 * activity field.
 */
package com.garvevo.icqmu.activity;

import android.view.View;

/**
 * 关闭(待处理事务)
 */
final class SignCloseClickListener implements android.view.View.OnClickListener
{
	final OASWInfoLoadCallback activity;

	SignCloseClickListener(OASWInfoLoadCallback activity)
	{
		this.activity = activity;
	}

	@Override
	public final void onClick(View v)
	{
		activity.activity.finish();
	}
}
