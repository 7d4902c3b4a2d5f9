/*
 * Sends a tap on a usage-list row to UseRoomInfoListActivity.showCourseDetail, passing the
 * activity, its mainfrm view and the tapped position.
 */
package com.garvevo.icqmu.activity;

import android.view.View;
import android.widget.AdapterView;

final class UseRoomInfoItemClickListener
  implements AdapterView.OnItemClickListener
{
  final UseRoomInfoListActivity activity;

  UseRoomInfoItemClickListener(UseRoomInfoListActivity useRoomInfoListActivity)
  {
    this.activity = useRoomInfoListActivity;
  }

  @Override
  public final void onItemClick(AdapterView paramAdapterView, View paramView, int paramInt, long paramLong)
  {
    View localView = this.activity.findViewById(R.id.mainfrm);
    this.activity.showCourseDetail(this.activity, localView, paramInt);
  }
}
