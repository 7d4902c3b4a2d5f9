/*
 * Negative-button handler for the dialog that ExitDialogClickListener builds; a click simply
 * cancels the dialog.
 */
package com.garvevo.icqmu.activity;

import android.content.DialogInterface;

final class ExitDialogCancelListener
	implements android.content.DialogInterface.OnClickListener
{

	ExitDialogCancelListener(ExitDialogClickListener dialogclicklistener)
	{
		listener = dialogclicklistener;
	}

	public final void onClick(DialogInterface dialog, int which)
	{
		dialog.cancel();
	}

	final ExitDialogClickListener listener;
}
