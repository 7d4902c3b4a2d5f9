/*
 * Opens EmptyRoomQueryActivity from UseRoomListActivity when the view it is registered on is
 * clicked.
 */
package com.garvevo.icqmu.activity;

import android.content.Intent;
import android.view.View;

final class EmptyRoomQueryOpenListener
  implements View.OnClickListener
{
  final UseRoomListActivity activity;

  EmptyRoomQueryOpenListener(UseRoomListActivity paramRoomListActivity)
  {
    this.activity = paramRoomListActivity;
  }

  @Override
  public final void onClick(View paramView)
  {
    Intent localIntent = new Intent(this.activity, EmptyRoomQueryActivity.class);
    // The new screen always receives the extra "room" with the value "2".
    localIntent.putExtra("room", "2");
    this.activity.startActivity(localIntent);
  }
}
