/*
 * Shows room details for a tapped row by handing its position to
 * EmptyRoomListActivity.showRoomDetailPopup, with the popup anchored to the mainfrm view.
 */
package com.garvevo.icqmu.activity;

import android.view.View;
import android.widget.AdapterView;

final class RoomListItemClickListener implements AdapterView.OnItemClickListener {
	final EmptyRoomListActivity activity;

	RoomListItemClickListener(EmptyRoomListActivity emptyRoomListActivity) {
		this.activity = emptyRoomListActivity;
	}

	public final void onItemClick(AdapterView parent,
			View view, int position, long id) {
		activity.showRoomDetailPopup(this.activity,
				this.activity.findViewById(R.id.mainfrm), position);
	}
}
