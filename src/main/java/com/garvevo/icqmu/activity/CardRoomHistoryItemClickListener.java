/*
 * Forwards a tap on a row of the card history list to CardRoomHistoryActivity.showDetail, passing
 * the activity, its yktid view and the tapped position.
 */
package com.garvevo.icqmu.activity;

import android.view.View;
import android.widget.AdapterView;

final class CardRoomHistoryItemClickListener
  implements AdapterView.OnItemClickListener
{
  final CardRoomHistoryActivity activity;

  CardRoomHistoryItemClickListener(CardRoomHistoryActivity cardRoomHistoryActivity)
  {
    this.activity = cardRoomHistoryActivity;
  }

  @Override
  public final void onItemClick(AdapterView paramAdapterView, View paramView, int paramInt, long paramLong)
  {
    this.activity.showDetail(this.activity, this.activity.findViewById(R.id.yktid), paramInt);
  }
}
