/*
 * Opens the UseRoomInfoQueryActivity search form from UseRoomInfoListActivity on click, with no
 * extras in the Intent.
 */
package com.garvevo.icqmu.activity;

import android.content.Intent;
import android.view.View;

final class RoomInfoQueryOpenListener
  implements View.OnClickListener
{
  final UseRoomInfoListActivity activity;

  RoomInfoQueryOpenListener(UseRoomInfoListActivity paramRoomInfoListActivity)
  {
    this.activity = paramRoomInfoListActivity;
  }

  @Override
  public final void onClick(View paramView)
  {
    Intent localIntent = new Intent(this.activity, UseRoomInfoQueryActivity.class);
    this.activity.startActivity(localIntent);
  }
}
