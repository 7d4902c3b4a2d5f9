/*
 * Maps the weekday spinner's label to a day number in UseRoomInfoQueryActivity.roomCode, which
 * RoomQuerySubmitListener sends as the week parameter.
 */
package com.garvevo.icqmu.activity;

import android.view.View;
import android.widget.AdapterView;

final class WeekSelectListener
  implements AdapterView.OnItemSelectedListener
{
  final UseRoomInfoQueryActivity activity;

  WeekSelectListener(UseRoomInfoQueryActivity useRoomInfoQueryActivity)
  {
    this.activity = useRoomInfoQueryActivity;
  }

  @Override
  public final void onItemSelected(AdapterView paramAdapterView, View paramView, int paramInt, long paramLong)
  {
    // A blank label stores a single space rather than an empty string; the submit listener trims
    // it, so the weekday filter is then left out.
    String str1 = this.activity.weekAdapter.getItem(paramInt).toString().trim();
    String str2 = str1;
    if (str2.equals(""))
      this.activity.roomCode = " ";
    String str3 = this.activity.weekAdapter.getItem(paramInt).toString();
    String str4 = str3;
    // The Chinese numerals one to six map to "1" to "6", e.g. "三" gives "3". These labels are
    // compared untrimmed, and any other label leaves roomCode unchanged.
    if (str4.equals("一"))
      this.activity.roomCode = "1";
    String str5 = this.activity.weekAdapter.getItem(paramInt).toString();
    String str6 = str5;
    if (str6.equals("二"))
      this.activity.roomCode = "2";
    String str7 = this.activity.weekAdapter.getItem(paramInt).toString();
    String str8 = str7;
    if (str8.equals("三"))
      this.activity.roomCode = "3";
    String str9 = this.activity.weekAdapter.getItem(paramInt).toString();
    String str10 = str9;
    if (str10.equals("四"))
      this.activity.roomCode = "4";
    String str11 = this.activity.weekAdapter.getItem(paramInt).toString();
    String str12 = str11;
    if (str12.equals("五"))
      this.activity.roomCode = "5";
    String str13 = this.activity.weekAdapter.getItem(paramInt).toString();
    String str14 = str13;
    if (str14.equals("六"))
      this.activity.roomCode = "6";
    // 0 is View.VISIBLE, so the spinner stays shown after a choice.
    paramAdapterView.setVisibility(0);
  }

  @Override
  public final void onNothingSelected(AdapterView paramAdapterView)
  {
    paramAdapterView.setVisibility(0);
  }
}
