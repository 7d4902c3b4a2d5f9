/*
 * Button handler for the failed-sign dialog; onClick does nothing, so the dialog only closes and
 * the detail screen stays open.
 */
package com.garvevo.icqmu.activity;

import android.content.DialogInterface;

final class SignFailedDialogListener implements DialogInterface.OnClickListener {
	final MeetingSignResponseTask activity;
	SignFailedDialogListener(MeetingSignResponseTask meetingSignResponseTask) {
		this.activity=meetingSignResponseTask;						
	}

	public void onClick(DialogInterface dialog, int which) {
	}
}
