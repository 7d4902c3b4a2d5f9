/*
 * Click handler that closes the BaoXiuActivity it was built with by finishing it; it keeps no
 * other state.
 */
package com.garvevo.icqmu.activity;

import android.view.View;

/**
 * 关闭(报修)
 */
final class BaoXiuCloseListener implements android.view.View.OnClickListener
{
	final BaoXiuActivity activity;

	BaoXiuCloseListener(BaoXiuActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public final void onClick(View v)
	{
		activity.finish();
	}
}
