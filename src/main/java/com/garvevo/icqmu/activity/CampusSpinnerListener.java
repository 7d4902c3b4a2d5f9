/*
 * Turns a campus choice into a campus code and requests that campus's room list from the server.
 * The response goes to TeacherListCallback, which refills the room spinner of the same
 * UseRoomInfoQueryActivity.
 */
package com.garvevo.icqmu.activity;

import android.view.View;
import android.widget.AdapterView;

import com.garvevo.icqmu.config.ServerConfig;
import com.garvevo.mobile.net.http.android.ui.ActivityRequest;

final class CampusSpinnerListener
  implements AdapterView.OnItemSelectedListener
{
  final UseRoomInfoQueryActivity activity;

  CampusSpinnerListener(UseRoomInfoQueryActivity useRoomInfoQueryActivity)
  {
    this.activity = useRoomInfoQueryActivity;
  }

  @Override
  public final void onItemSelected(AdapterView paramAdapterView, View paramView, int paramInt, long paramLong)
  {
    String str1 = this.activity.campusAdapter.getItem(paramInt).toString();
    String str2 = str1;
    // Only the two known campus labels set campusCode, to "1" or "2"; any other label leaves the
    // previous code in place, and that code is still sent.
    if (str2.equals("校本部"))
      this.activity.campusCode = "1";
    String str3 = this.activity.campusAdapter.getItem(paramInt).toString();
    String str4 = str3;
    if (str4.equals("缙云校区"))
      this.activity.campusCode = "2";
    String str5;
    // ServerConfig.isIntranet() chooses between two hosts, and both URLs end with the code as the
    // xqdm parameter, e.g. the second label gives xqdm=2.
    if (ServerConfig.isIntranet())
      str5 = "http://203.0.113.10:8888/edu_portal/ClassRoomUseInfoServlet?mothed=getAllClassRoom&xqdm=" + this.activity.campusCode;
    else
      str5 = "http://203.0.113.20:8888/edu_portal/ClassRoomUseInfoServlet?mothed=getAllClassRoom&xqdm=" + this.activity.campusCode;
    ActivityRequest localActivityRequest = new ActivityRequest(str5);
    UseRoomInfoQueryActivity localUseRoomInfoQueryActivity3 = this.activity;
    new TeacherListCallback(this, localUseRoomInfoQueryActivity3).execute(new ActivityRequest[] { localActivityRequest });
    paramAdapterView.setVisibility(0);
  }

  @Override
  public final void onNothingSelected(AdapterView paramAdapterView)
  {
    paramAdapterView.setVisibility(0);
  }
}
