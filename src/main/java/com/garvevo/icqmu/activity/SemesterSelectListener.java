/*
 * Keeps UseRoomInfoQueryActivity.termCode in step with the term spinner; the stored label becomes
 * the xq parameter of every usage query.
 */
package com.garvevo.icqmu.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

final class SemesterSelectListener
  implements AdapterView.OnItemSelectedListener
{
  final UseRoomInfoQueryActivity activity;

  SemesterSelectListener(UseRoomInfoQueryActivity useRoomInfoQueryActivity)
  {
    this.activity = useRoomInfoQueryActivity;
  }

  @Override
  public final void onItemSelected(AdapterView paramAdapterView, View paramView, int paramInt, long paramLong)
  {
    UseRoomInfoQueryActivity localUseRoomInfoQueryActivity = this.activity;
    ArrayAdapter localArrayAdapter = this.activity.termAdapter;
    // termAdapter supplies the text at the chosen position, and the label is stored untrimmed.
    String str1 = localArrayAdapter.getItem(paramInt).toString();
    String str2 = str1;
    localUseRoomInfoQueryActivity.termCode = str2;
    paramAdapterView.setVisibility(0);
  }

  @Override
  public final void onNothingSelected(AdapterView paramAdapterView)
  {
    // When the selection is cleared, termCode keeps its last value and only the spinner's
    // visibility is set.
    paramAdapterView.setVisibility(0);
  }
}
