/*
 * Passes a tap on a list row to UseRoomListActivity.showDetailPopup with the activity, its mainfrm
 * view and the row position.
 */
package com.garvevo.icqmu.activity;

import android.view.View;
import android.widget.AdapterView;

final class UseRoomListItemClickListener
  implements AdapterView.OnItemClickListener
{
  final UseRoomListActivity activity;

  UseRoomListItemClickListener(UseRoomListActivity paramRoomListActivity)
  {
    this.activity = paramRoomListActivity;
  }

  @Override
  public final void onItemClick(AdapterView paramAdapterView, View paramView, int paramInt, long paramLong)
  {
    // mainfrm is looked up on each tap rather than cached.
    View localView = this.activity.findViewById(R.id.mainfrm);
    this.activity.showDetailPopup(this.activity, localView, paramInt);
  }
}
