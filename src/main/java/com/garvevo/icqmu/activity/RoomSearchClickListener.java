/*
 * Checks the section range chosen on EmptyRoomQueryActivity and starts the matching result screen,
 * passing the query as string extras.
 */
package com.garvevo.icqmu.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

final class RoomSearchClickListener
	implements android.view.View.OnClickListener
{

	RoomSearchClickListener(EmptyRoomQueryActivity emptyRoomQueryActivity)
	{
		this.activity = emptyRoomQueryActivity;
	}

	public final void onClick(View view)
	{
		// Both section fields must hold integer text or parseInt throws. An equal pair such as 3
		// and 3 passes, while start 5 with end 3 shows the toast instead.
		if (Integer.parseInt(activity.endSection) >= Integer
				.parseInt(activity.startSection)) {
			// room "1" leads to EmptyRoomListActivity; any other value leads to
			// UseRoomListActivity, with room sent as "2". Both intents carry the same keys: xqdm
			// holds campusCode, and start and end hold the section labels.
			if (activity.room.equals("1")) {
				Intent intent = new Intent(activity,
						EmptyRoomListActivity.class);
				intent.putExtra("room", "1");
				intent.putExtra("xqdm", activity.campusCode);
				intent.putExtra("year", activity.year);
				intent.putExtra("term", activity.term);
				intent.putExtra("weeks", activity.weeks);
				intent.putExtra("week", activity.week);
				intent.putExtra("start", activity.startSection);
				intent.putExtra("end", activity.endSection);
				activity.startActivity(intent);
			} else {
				Intent intent = new Intent(activity,
						UseRoomListActivity.class);
				intent.putExtra("room", "2");
				intent.putExtra("xqdm", activity.campusCode);
				intent.putExtra("year", activity.year);
				intent.putExtra("term", activity.term);
				intent.putExtra("weeks", activity.weeks);
				intent.putExtra("week", activity.week);
				intent.putExtra("start", activity.startSection);
				intent.putExtra("end", activity.endSection);
				activity.startActivity(intent);
			}
		} else {
			// Nothing is started when the range is reversed, so the user stays on the query form.
			Toast.makeText(activity, "结束节数不能小于开始节数！", Toast.LENGTH_SHORT).show();
		}
	}

	final EmptyRoomQueryActivity activity;
}
