/*
 * Dismisses a room-detail popup: the instance keeps the PopupWindow passed at construction and
 * closes only that window when its view is clicked.
 */
package com.garvevo.icqmu.activity;

import android.view.View;
import android.widget.PopupWindow;

final class RoomListPopupDismissListener implements View.OnClickListener {
	final EmptyRoomListActivity activity;
	private final PopupWindow popupWindow;

	RoomListPopupDismissListener(EmptyRoomListActivity emptyRoomListActivity, PopupWindow window) {
		this.activity = emptyRoomListActivity;
		this.popupWindow = window;
	}

	public final void onClick(View view) {
		this.popupWindow.dismiss();
	}
}
