/*
 * Dismisses the PopupWindow passed in at construction whenever the view it is registered on is
 * clicked, for UseRoomInfoListActivity.
 */
package com.garvevo.icqmu.activity;

import android.view.View;
import android.widget.PopupWindow;

final class UseRoomInfoPopupDismissListener
  implements View.OnClickListener
{
  final UseRoomInfoListActivity activity;
  private final PopupWindow popup;

  UseRoomInfoPopupDismissListener(UseRoomInfoListActivity useRoomInfoListActivity, PopupWindow paramPopupWindow)
  {
    this.activity = useRoomInfoListActivity;
    this.popup = paramPopupWindow;
  }

  @Override
  public final void onClick(View paramView)
  {
    this.popup.dismiss();
  }
}
