/*
 * Positive-button handler for the failure alert from SignResponseTask; onClick is empty, so the
 * button only dismisses the dialog.
 */
package com.garvevo.icqmu.activity;

import android.content.DialogInterface;

/**
 * 确定(签阅失败提示窗)(待处理事务)
 */
final class SignFailDialogListener implements DialogInterface.OnClickListener
{
	final SignResponseTask responseTask;

	SignFailDialogListener(SignResponseTask responseTask)
	{
		this.responseTask = responseTask;
	}

	@Override
	public final void onClick(DialogInterface arg0, int arg1)
	{
	}
}
