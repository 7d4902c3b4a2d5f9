/*
 * Handles the confirm button of the network-failure dialog; the click does nothing beyond the
 * dialog's own dismissal.
 */
package com.ralrazo.activity;

import android.content.DialogInterface;

final class SyncErrorDialogListener implements
		DialogInterface.OnClickListener {

	final CalendarSyncTask parentTask;

	SyncErrorDialogListener(CalendarSyncTask calendarSyncTask) {
		parentTask = calendarSyncTask;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
	}
}
