/*
 * Positive-button handler for the alert HqrDeleteResponseTask shows when the server refuses a
 * deletion; onClick is empty, so the button only dismisses the dialog.
 */
package com.garvevo.icqmu.activity;

import android.content.DialogInterface;

/**
 * 确定(新公文阻止删除提示窗)(新公文会签人列表)
 */
final class HqrDeleteBlockedDialogListener implements DialogInterface.OnClickListener
{
	final HqrDeleteResponseTask deleteTask;

	HqrDeleteBlockedDialogListener(HqrDeleteResponseTask deleteTask)
	{
		this.deleteTask = deleteTask;
	}

	@Override
	public final void onClick(DialogInterface arg0, int arg1)
	{

	}
}
