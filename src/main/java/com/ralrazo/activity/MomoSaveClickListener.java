package com.ralrazo.activity;

import android.content.ContentValues;
import android.content.Intent;
import android.view.View;

import com.ralrazo.sqlite.EventContract;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Saves the note of the note screen (changes the viewed one, or adds one for "date" at the
 * current time of day) and opens that day's list again.
 */
final class MomoSaveClickListener implements View.OnClickListener {

	final MomoEditActivity activity;

	MomoSaveClickListener(MomoEditActivity momoEditActivity) {
		activity = momoEditActivity;
	}

	@Override
	public final void onClick(View v) {
		ContentValues values = new ContentValues();
		values.put("content", activity.content.getText().toString());
		// An update writes only "content", so the note keeps its date and time.
		if (activity.noteUri != null) {
			activity.getContentResolver().update(activity.noteUri, values, null, null);
		} else {
			// A missing "date" extra is stored as NULL.
			values.put("date", activity.getIntent().getStringExtra("date"));
			// The same form as the synced schedule items, for example "08:00:00".
			values.put("time", new SimpleDateFormat("HH:mm:ss").format(new Date()));
			// The provider adds "created" itself.
			activity.getContentResolver().insert(EventContract.CONTENT_URI, values);
		}
		// The extras carry "curDate" and "curday", which the list reads.
		Intent i = new Intent(activity, MomoListActivity.class);
		i.putExtras(activity.getIntent().getExtras());
		activity.startActivity(i);
		// Closing this screen means Back from the new list skips the edit screen.
		activity.finish();
	}
}
