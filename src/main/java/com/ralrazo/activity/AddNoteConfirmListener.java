package com.ralrazo.activity;

import android.content.DialogInterface;
import android.os.Bundle;

import java.util.Calendar;

/**
 * Handles the confirm button of the prompt shown when a day has no notes.
 */
final class AddNoteConfirmListener implements
		DialogInterface.OnClickListener {

	final MomoListActivity activity;

	AddNoteConfirmListener(MomoListActivity momoListActivity) {
		activity = momoListActivity;
	}

	@Override
	public void onClick(DialogInterface dialog, int id) {
		// Throws if the intent has no "curday" extra.
		activity.curDay = (Calendar) activity.getIntent().getExtras().getSerializable(
				"curday");
		final Bundle b1 = new Bundle();
		b1.putString("b", "2");
		b1.putInt("id", activity.selectedId);
		b1.putString("date", MomoListActivity.curDate);
		b1.putString("curDate", activity.curDay.get(Calendar.YEAR)
				+ "/" + (activity.curDay.get(Calendar.MONTH) + 1)
				+ "/" + activity.curDay.get(Calendar.DAY_OF_MONTH));
		// The note screen opens the day's list again once the note is saved, so the empty one
		// closes, as it does when adding is declined.
		activity.openNote(b1);
		activity.finish();
	}
	
}
