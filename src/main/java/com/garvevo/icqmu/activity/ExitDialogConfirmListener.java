package com.garvevo.icqmu.activity;

import android.content.DialogInterface;

import com.garvevo.crypto.ActivityStack;

/**
 * Confirming exits the app as MainActivity's double Back does: every registered activity is
 * finished and the process is killed.
 */
final class ExitDialogConfirmListener
	implements android.content.DialogInterface.OnClickListener
{

	ExitDialogConfirmListener(ExitDialogClickListener dialogclicklistener)
	{
		listener = dialogclicklistener;
	}

	/**
	 * The which argument is ignored, so any button that carries this listener exits the app.
	 */
	public final void onClick(DialogInterface dialog, int which)
	{
		ActivityStack.finishAllAndKill();
	}

	final ExitDialogClickListener listener;
}
