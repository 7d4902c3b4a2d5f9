/*
 * Records the end-week spinner's choice in UseRoomInfoQueryActivity.weekCode, which is sent as
 * weeke and compared with the start week on submit.
 */
package com.garvevo.icqmu.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

final class EndWeekSelectListener
  implements AdapterView.OnItemSelectedListener
{
  final UseRoomInfoQueryActivity activity;

  EndWeekSelectListener(UseRoomInfoQueryActivity useRoomInfoQueryActivity)
  {
    this.activity = useRoomInfoQueryActivity;
  }

  @Override
  public final void onItemSelected(AdapterView paramAdapterView, View paramView, int paramInt, long paramLong)
  {
    UseRoomInfoQueryActivity localUseRoomInfoQueryActivity = this.activity;
    ArrayAdapter localArrayAdapter = this.activity.endAdapter;
    // The label is stored unchanged, and submit parses it as an integer whenever the start week is
    // also set, so a non-numeric label there makes parseInt throw.
    String str1 = localArrayAdapter.getItem(paramInt).toString();
    String str2 = str1;
    localUseRoomInfoQueryActivity.weekCode = str2;
    paramAdapterView.setVisibility(0);
  }

  @Override
  public final void onNothingSelected(AdapterView paramAdapterView)
  {
    paramAdapterView.setVisibility(0);
  }
}
