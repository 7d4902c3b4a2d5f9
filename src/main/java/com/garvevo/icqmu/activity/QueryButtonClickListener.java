/*
 * Opens EmptyRoomQueryActivity with the extra room set to "1"; RoomSearchClickListener treats a
 * room value of "1" as a request for EmptyRoomListActivity.
 */
package com.garvevo.icqmu.activity;

import android.content.Intent;
import android.view.View;

final class QueryButtonClickListener implements View.OnClickListener {
	final EmptyRoomListActivity activity;

	QueryButtonClickListener(EmptyRoomListActivity activity) {
		this.activity = activity;
	}

	public final void onClick(View view) {
		Intent intent = new Intent(activity, EmptyRoomQueryActivity.class);
		intent.putExtra("room", "1");
		activity.startActivity(intent);
	}
}
