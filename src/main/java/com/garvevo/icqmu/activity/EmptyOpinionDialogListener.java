/*
 * Positive-button handler for the empty-opinion alert raised by SignSubmitListener; its onClick
 * does nothing, so pressing the button just dismisses the dialog.
 */
package com.garvevo.icqmu.activity;

import android.content.DialogInterface;

/**
 * 确定(签阅意见为空提示窗)(待处理事务)
 */
final class EmptyOpinionDialogListener implements DialogInterface.OnClickListener
{
	final SignSubmitListener submitListener;

	EmptyOpinionDialogListener(SignSubmitListener submitListener)
	{
		this.submitListener = submitListener;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which)
	{
	}
}
