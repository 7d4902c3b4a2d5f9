/*
 * Negative-button handler of the delete-confirmation dialog from HqrListItemClickListener; it
 * cancels the dialog, sends no request and leaves the list and its stored pageIndex as they were.
 */
package com.garvevo.icqmu.activity;

import android.content.DialogInterface;

/**
 * 取消(新公文提示删除会签人对话框)(新公文会签人列表)
 */
final class HqrDeleteCancelListener implements DialogInterface.OnClickListener
{
	final HqrListItemClickListener itemClickListener;

	HqrDeleteCancelListener(HqrListItemClickListener itemClickListener)
	{
		this.itemClickListener = itemClickListener;
	}

	@Override
	public final void onClick(DialogInterface arg0, int arg1)
	{
		arg0.cancel();
	}
}
