/*
 * Closes EmptyRoomQueryActivity by calling finish when the bound view is clicked, keeping no other
 * state.
 */
package com.garvevo.icqmu.activity;

import android.view.View;

final class RoomQueryBackClickListener implements View.OnClickListener {
	final EmptyRoomQueryActivity activity;

	RoomQueryBackClickListener(EmptyRoomQueryActivity activity) {
		this.activity = activity;
	}

	public final void onClick(View view) {
		this.activity.finish();
	}
}
