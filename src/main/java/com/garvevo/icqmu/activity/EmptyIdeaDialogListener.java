/*
 * Button handler for the empty-opinion dialog; onClick does nothing, so the dialog only closes and
 * the form keeps its input.
 */
package com.garvevo.icqmu.activity;

import android.content.DialogInterface;

final class EmptyIdeaDialogListener implements DialogInterface.OnClickListener {
	final MeetingSubmitListener activity;
	EmptyIdeaDialogListener(MeetingSubmitListener meetingSubmitListener) {
		this.activity=meetingSubmitListener;						
	}

	public void onClick(DialogInterface dialog, int which) {
	}
}
