/*
 * Dismisses the PopupWindow given at construction whenever the view it is registered on is
 * clicked, for UseRoomListActivity.
 */
package com.garvevo.icqmu.activity;

import android.view.View;
import android.widget.PopupWindow;

final class UseRoomListPopupDismissListener
  implements View.OnClickListener
{
  final UseRoomListActivity activity;
  private final PopupWindow popup;

  UseRoomListPopupDismissListener(UseRoomListActivity useRoomListActivity, PopupWindow paramPopupWindow)
  {
    this.activity = useRoomListActivity;
    this.popup = paramPopupWindow;
  }

  @Override
  public final void onClick(View paramView)
  {
    this.popup.dismiss();
  }
}
