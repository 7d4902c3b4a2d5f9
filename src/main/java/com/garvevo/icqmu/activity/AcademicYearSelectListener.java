/*
 * Stores the academic-year spinner's selected label in UseRoomInfoQueryActivity.yearCode, which
 * RoomQuerySubmitListener always sends as the xn parameter.
 */
package com.garvevo.icqmu.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

final class AcademicYearSelectListener
  implements AdapterView.OnItemSelectedListener
{
  final UseRoomInfoQueryActivity activity;

  AcademicYearSelectListener(UseRoomInfoQueryActivity useRoomInfoQueryActivity)
  {
    this.activity = useRoomInfoQueryActivity;
  }

  @Override
  public final void onItemSelected(AdapterView paramAdapterView, View paramView, int paramInt, long paramLong)
  {
    UseRoomInfoQueryActivity localUseRoomInfoQueryActivity = this.activity;
    ArrayAdapter localArrayAdapter = this.activity.yearAdapter;
    // The label comes from the activity's yearAdapter, not from the AdapterView, so that adapter
    // must be the one set on this spinner; its toString text is stored unchanged.
    String str1 = localArrayAdapter.getItem(paramInt).toString();
    String str2 = str1;
    localUseRoomInfoQueryActivity.yearCode = str2;
    paramAdapterView.setVisibility(0);
  }

  @Override
  public final void onNothingSelected(AdapterView paramAdapterView)
  {
    paramAdapterView.setVisibility(0);
  }
}
