/*
 * Closes the empty-day prompt and then finishes the list activity, so declining to add a note
 * leaves the screen.
 */
package com.ralrazo.activity;

import android.content.DialogInterface;

final class AddNoteCancelListener implements
		DialogInterface.OnClickListener {

	final MomoListActivity activity;

	AddNoteCancelListener(MomoListActivity momoListActivity) {
		activity = momoListActivity;
	}

	@Override
	public void onClick(DialogInterface dialog, int id) {
		dialog.cancel();
		activity.finish();
	}
}
