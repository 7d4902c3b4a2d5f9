/*
 * Handles the confirm button of the server-error dialog; the click does nothing beyond the
 * dialog's own dismissal.
 */
package com.ralrazo.activity;

import android.content.DialogInterface;

final class SyncServerErrorDialogListener implements
		DialogInterface.OnClickListener {

	final CalendarSyncTask parentTask;

	SyncServerErrorDialogListener(
			CalendarSyncTask calendarSyncTask) {
		parentTask = calendarSyncTask;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
	}
}
