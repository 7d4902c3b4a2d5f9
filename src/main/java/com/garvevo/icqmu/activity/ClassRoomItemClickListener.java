/*
 * Maps the three rows of the classroom menu to screens. Rows 0 and 1 both open the empty-room
 * query, with "1" or "2" in the "room" extra. Row 2 opens the room-usage query with no extra.
 */
package com.garvevo.icqmu.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

final class ClassRoomItemClickListener implements AdapterView.OnItemClickListener {

	final ClassRoomActivity activity;

	ClassRoomItemClickListener(ClassRoomActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view,
			int position, long id) {

		// Any other position matches no case and starts nothing.
		switch (position) {
		case 0:
			Intent intent1 = new Intent(this.activity,
					EmptyRoomQueryActivity.class);

			String room = "1";
			intent1.putExtra("room", room);
			this.activity.startActivity(intent1);
			break;
		case 1:
			Intent intent2 = new Intent(this.activity,
					EmptyRoomQueryActivity.class);

			String room1 = "2";
			intent2.putExtra("room", room1);
			this.activity.startActivity(intent2);
			break;
		case 2:
			Intent intent3 = new Intent(this.activity,
					UseRoomInfoQueryActivity.class);
			this.activity.startActivity(intent3);
			break;
		}
	}
}
