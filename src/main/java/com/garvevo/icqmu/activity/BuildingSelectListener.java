/*
 * Copies the chosen label of the spinner it is attached to into UseRoomInfoQueryActivity.room, the
 * value RoomQuerySubmitListener sends as skdd.
 */
package com.garvevo.icqmu.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

final class BuildingSelectListener
  implements AdapterView.OnItemSelectedListener
{
  final UseRoomInfoQueryActivity activity;

  BuildingSelectListener(UseRoomInfoQueryActivity useRoomInfoQueryActivity)
  {
    this.activity = useRoomInfoQueryActivity;
  }

  @Override
  public final void onItemSelected(AdapterView paramAdapterView, View paramView, int paramInt, long paramLong)
  {
    UseRoomInfoQueryActivity localUseRoomInfoQueryActivity = this.activity;
    ArrayAdapter localArrayAdapter = this.activity.roomAdapter;
    // The text is read from roomAdapter at the selected position, and TeacherListCallback replaces
    // that adapter after each campus change, so the position must belong to the adapter currently
    // on this spinner.
    String str1 = localArrayAdapter.getItem(paramInt).toString();
    String str2 = str1;
    localUseRoomInfoQueryActivity.room = str2;
    paramAdapterView.setVisibility(0);
  }

  @Override
  public final void onNothingSelected(AdapterView paramAdapterView)
  {
    paramAdapterView.setVisibility(0);
  }
}
