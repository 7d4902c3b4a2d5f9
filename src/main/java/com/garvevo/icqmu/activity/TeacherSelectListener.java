/*
 * TeacherListCallback sets this on roomSpinner; it stores the chosen room label in
 * UseRoomInfoQueryActivity.room, which is sent later as skdd.
 */
package com.garvevo.icqmu.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

final class TeacherSelectListener
  implements AdapterView.OnItemSelectedListener
{
  final TeacherListCallback callback;

  TeacherSelectListener(TeacherListCallback teacherListCallback)
  {
    this.callback = teacherListCallback;
  }

  @Override
  public final void onItemSelected(AdapterView paramAdapterView, View paramView, int paramInt, long paramLong)
  {
    UseRoomInfoQueryActivity localUseRoomInfoQueryActivity1 = this.callback.listener.activity;
    // The label is read from the activity's current roomAdapter, the one TeacherListCallback
    // installed on this spinner, reached through callback.listener.
    ArrayAdapter localArrayAdapter = this.callback.listener.activity.roomAdapter;
    String str1 = localArrayAdapter.getItem(paramInt).toString();
    String str2 = str1;
    localUseRoomInfoQueryActivity1.room = str2;
    paramAdapterView.setVisibility(0);
  }

  @Override
  public final void onNothingSelected(AdapterView paramAdapterView)
  {
    paramAdapterView.setVisibility(0);
  }
}
