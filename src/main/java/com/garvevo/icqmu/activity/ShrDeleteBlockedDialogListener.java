/*
 * Positive-button handler for the alert ShrDeleteResponseTask shows when the server refuses a
 * deletion; onClick is empty, so the button only dismisses the dialog.
 */
package com.garvevo.icqmu.activity;

import android.content.DialogInterface;

/**
 * 确定(阻止删除提示窗)(待处理事务)
 */
final class ShrDeleteBlockedDialogListener implements DialogInterface.OnClickListener
{
	final ShrDeleteResponseTask deleteTask;

	ShrDeleteBlockedDialogListener(ShrDeleteResponseTask deleteTask)
	{
		this.deleteTask = deleteTask;
	}

	@Override
	public final void onClick(DialogInterface arg0, int arg1)
	{

	}
}
