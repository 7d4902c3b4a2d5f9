/*
 * Button listener for NetworkTask's failure alert that cancels the dialog when pressed and keeps a
 * reference to the task that built it.
 */
package com.garvevo.asynctask;

import android.content.DialogInterface;

final class CancelClickListener implements android.content.DialogInterface.OnClickListener
{
	final NetworkTask task;

	CancelClickListener(NetworkTask task)
	{
		this.task = task;
	}

	public final void onClick(DialogInterface dialog, int which)
	{
		dialog.cancel();
		return;
	}
}
