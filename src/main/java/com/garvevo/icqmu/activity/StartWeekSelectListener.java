/*
 * Stores the start-week spinner's label in UseRoomInfoQueryActivity.weeksCode, which
 * RoomQuerySubmitListener sends as weeks and uses as the lower bound for the end week.
 */
package com.garvevo.icqmu.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

final class StartWeekSelectListener
  implements AdapterView.OnItemSelectedListener
{
  final UseRoomInfoQueryActivity activity;

  StartWeekSelectListener(UseRoomInfoQueryActivity useRoomInfoQueryActivity)
  {
    this.activity = useRoomInfoQueryActivity;
  }

  @Override
  public final void onItemSelected(AdapterView paramAdapterView, View paramView, int paramInt, long paramLong)
  {
    UseRoomInfoQueryActivity localUseRoomInfoQueryActivity = this.activity;
    ArrayAdapter localArrayAdapter = this.activity.startAdapter;
    // The value is read from startAdapter. With both weeks set, submit parses this value as an
    // integer, e.g. start 3 and end 2 is rejected with a toast.
    String str1 = localArrayAdapter.getItem(paramInt).toString();
    String str2 = str1;
    localUseRoomInfoQueryActivity.weeksCode = str2;
    paramAdapterView.setVisibility(0);
  }

  @Override
  public final void onNothingSelected(AdapterView paramAdapterView)
  {
    paramAdapterView.setVisibility(0);
  }
}
