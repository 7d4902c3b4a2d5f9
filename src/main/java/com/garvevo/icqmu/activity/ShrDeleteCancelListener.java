/*
 * Negative-button handler of the delete-confirmation dialog from ShrListItemClickListener; it
 * cancels the dialog, sends no request and leaves the list and its stored pageIndex as they were.
 */
package com.garvevo.icqmu.activity;

import android.content.DialogInterface;

/**
 * 取消(提示删除审核人对话框)(待处理事务)
 */
final class ShrDeleteCancelListener implements DialogInterface.OnClickListener
{
	final ShrListItemClickListener itemClickListener;

	ShrDeleteCancelListener(ShrListItemClickListener itemClickListener)
	{
		this.itemClickListener = itemClickListener;
	}

	@Override
	public final void onClick(DialogInterface arg0, int arg1)
	{
		arg0.cancel();
	}
}
