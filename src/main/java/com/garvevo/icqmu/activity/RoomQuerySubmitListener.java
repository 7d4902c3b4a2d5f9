/*
 * Checks the filters gathered on UseRoomInfoQueryActivity and opens UseRoomInfoListActivity with a
 * relative servlet path under the extra "geturl". Year, term and room (xn, xq, skdd) are always
 * sent. Start week (weeksCode as weeks), end week (weekCode as weeke) and weekday (roomCode as
 * week) are each appended only when they are not blank after trim. The nested branches cover all
 * eight combinations of those three optional values, and the end-before-start check runs only when
 * both weeks are present.
 */
package com.garvevo.icqmu.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

final class RoomQuerySubmitListener
  implements View.OnClickListener
{
  final UseRoomInfoQueryActivity activity;

  RoomQuerySubmitListener(UseRoomInfoQueryActivity useRoomInfoQueryActivity)
  {
    this.activity = useRoomInfoQueryActivity;
  }

  @Override
  public final void onClick(View paramView)
  {
    // Blank means empty after trim; WeekSelectListener stores " " for an empty weekday, so that
    // value counts as absent here.
    if (!this.activity.weeksCode.trim().equals(""))
    {
      if (!this.activity.weekCode.trim().equals(""))
      {
        if (!this.activity.roomCode.trim().equals(""))
        {
          // Both week codes must parse as integers here, or parseInt throws NumberFormatException.
          // Example: start 8 and end 5 gives 5 < 8, so only the toast is shown and nothing opens;
          // equal weeks pass.
          if (Integer.parseInt(this.activity.weekCode) < Integer.parseInt(this.activity.weeksCode))
          {
            Toast.makeText(this.activity, "结束周数不能小于开始周数！", Toast.LENGTH_SHORT).show();
          }
          else
          {
            // All three optional filters are set, e.g. start 3, end 5 and weekday 2 append
            // &weeks=3&weeke=5&week=2 after the skdd value.
            String str1 = new StringBuilder(String.valueOf("")).append("ClassRoomUseInfoServlet?mothed=getClassRoomUseInfo&xn=").append(this.activity.yearCode).append("&xq=").append(this.activity.termCode).append("&skdd=").append(this.activity.room).append("&weeks=").append(this.activity.weeksCode).append("&weeke=").append(this.activity.weekCode).append("&week=").append(this.activity.roomCode).toString();
            Intent localIntent1 = new Intent(this.activity, UseRoomInfoListActivity.class);
            localIntent1.putExtra("geturl", str1);
            this.activity.startActivity(localIntent1);
          }
        }
        else if (Integer.parseInt(this.activity.weekCode) < Integer.parseInt(this.activity.weeksCode))
        {
          Toast.makeText(this.activity, "结束周数不能小于开始周数！", Toast.LENGTH_SHORT).show();
        }
        else
        {
          // Start and end week are set but no weekday: the same range check has run, and the week
          // parameter is left out.
          String str2 = new StringBuilder(String.valueOf("")).append("ClassRoomUseInfoServlet?mothed=getClassRoomUseInfo&xn=").append(this.activity.yearCode).append("&xq=").append(this.activity.termCode).append("&skdd=").append(this.activity.room).append("&weeks=").append(this.activity.weeksCode).append("&weeke=").append(this.activity.weekCode).toString();
          Intent localIntent2 = new Intent(this.activity, UseRoomInfoListActivity.class);
          localIntent2.putExtra("geturl", str2);
          this.activity.startActivity(localIntent2);
        }
      }
      else if (!this.activity.roomCode.trim().equals(""))
      {
        // No end week, so no range check is made; only the start week and the weekday follow skdd.
        String str3 = new StringBuilder(String.valueOf("")).append("ClassRoomUseInfoServlet?mothed=getClassRoomUseInfo&xn=").append(this.activity.yearCode).append("&xq=").append(this.activity.termCode).append("&skdd=").append(this.activity.room).append("&weeks=").append(this.activity.weeksCode).append("&week=").append(this.activity.roomCode).toString();
        Intent localIntent3 = new Intent(this.activity, UseRoomInfoListActivity.class);
        localIntent3.putExtra("geturl", str3);
        this.activity.startActivity(localIntent3);
      }
      else
      {
        // Only the start week is given, so the path ends with the weeks parameter.
        String str4 = new StringBuilder(String.valueOf("")).append("ClassRoomUseInfoServlet?mothed=getClassRoomUseInfo&xn=").append(this.activity.yearCode).append("&xq=").append(this.activity.termCode).append("&skdd=").append(this.activity.room).append("&weeks=").append(this.activity.weeksCode).toString();
        Intent localIntent4 = new Intent(this.activity, UseRoomInfoListActivity.class);
        localIntent4.putExtra("geturl", str4);
        this.activity.startActivity(localIntent4);
      }
    }
    else if (!this.activity.weekCode.trim().equals(""))
    {
      // From here on the start week is blank, so no comparison is possible and the end week, if
      // any, is sent on its own.
      if (!this.activity.roomCode.trim().equals(""))
      {
        // End week and weekday, e.g. end 5 and weekday 2 append &weeke=5&week=2.
        String str5 = new StringBuilder(String.valueOf("")).append("ClassRoomUseInfoServlet?mothed=getClassRoomUseInfo&xn=").append(this.activity.yearCode).append("&xq=").append(this.activity.termCode).append("&skdd=").append(this.activity.room).append("&weeke=").append(this.activity.weekCode).append("&week=").append(this.activity.roomCode).toString();
        Intent localIntent5 = new Intent(this.activity, UseRoomInfoListActivity.class);
        localIntent5.putExtra("geturl", str5);
        this.activity.startActivity(localIntent5);
      }
      else
      {
        String str6 = new StringBuilder(String.valueOf("")).append("ClassRoomUseInfoServlet?mothed=getClassRoomUseInfo&xn=").append(this.activity.yearCode).append("&xq=").append(this.activity.termCode).append("&skdd=").append(this.activity.room).append("&weeke=").append(this.activity.weekCode).toString();
        Intent localIntent6 = new Intent(this.activity, UseRoomInfoListActivity.class);
        localIntent6.putExtra("geturl", str6);
        this.activity.startActivity(localIntent6);
      }
    }
    else if (!this.activity.roomCode.trim().equals(""))
    {
      // Weekday only: the path ends with the week parameter and the day number.
      String str7 = new StringBuilder(String.valueOf("")).append("ClassRoomUseInfoServlet?mothed=getClassRoomUseInfo&xn=").append(this.activity.yearCode).append("&xq=").append(this.activity.termCode).append("&skdd=").append(this.activity.room).append("&week=").append(this.activity.roomCode).toString();
      Intent localIntent7 = new Intent(this.activity, UseRoomInfoListActivity.class);
      localIntent7.putExtra("geturl", str7);
      this.activity.startActivity(localIntent7);
    }
    else
    {
      // All three optional filters are blank, so the path carries just year, term and room.
      String str8 = new StringBuilder(String.valueOf("")).append("ClassRoomUseInfoServlet?mothed=getClassRoomUseInfo&xn=").append(this.activity.yearCode).append("&xq=").append(this.activity.termCode).append("&skdd=").append(this.activity.room).toString();
      Intent localIntent8 = new Intent(this.activity, UseRoomInfoListActivity.class);
      localIntent8.putExtra("geturl", str8);
      this.activity.startActivity(localIntent8);
    }
  }
}
