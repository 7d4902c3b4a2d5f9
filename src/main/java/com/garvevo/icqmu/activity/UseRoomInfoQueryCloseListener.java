/*
 * Finishes UseRoomInfoQueryActivity on click, closing the query form without submitting any of its
 * selections.
 */
package com.garvevo.icqmu.activity;

import android.view.View;

final class UseRoomInfoQueryCloseListener
  implements View.OnClickListener
{
  final UseRoomInfoQueryActivity activity;

  UseRoomInfoQueryCloseListener(UseRoomInfoQueryActivity useRoomInfoQueryActivity)
  {
    this.activity = useRoomInfoQueryActivity;
  }

  @Override
  public final void onClick(View paramView)
  {
    this.activity.finish();
  }
}
