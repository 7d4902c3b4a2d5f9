/*
 * Handles the room-list response started by CampusSpinnerListener. It parses the body as a JSON
 * array and rebuilds the activity's roomList from each record's jsmc field. It then installs a
 * fresh ArrayAdapter on roomSpinner, plus a TeacherSelectListener that copies the picked entry
 * into the activity's room field. It reaches the activity through the listener it was given, so it
 * shares roomList, roomAdapter and roomSpinner with UseRoomInfoQueryActivity.
 */
package com.garvevo.icqmu.activity;

import android.content.Context;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import com.garvevo.mobile.net.http.android.ui.LoadingTask;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

final class TeacherListCallback extends LoadingTask
{
  final CampusSpinnerListener listener;

  TeacherListCallback(CampusSpinnerListener campusSpinnerListener, Context paramContext)
  {
    super(paramContext);
    this.listener = campusSpinnerListener;
  }

  @Override
  protected final void onResult(Map paramMap)
  {
    try
    {
      String str1 = (String)paramMap.get("RESPONSE_CONTENT");
      JSONArray localJSONArray = new JSONArray(str1);
      List localList = new ArrayList();
      // Clearing first makes each campus change replace the list rather than append to the
      // previous campus's rooms.
      this.listener.activity.roomList.clear();
      int j = 0;
      while (true)
      {
        int k = localJSONArray.length();
        if (j >= k)
          break;
        JSONObject localJSONObject = (JSONObject)localJSONArray.get(j);
        if (localJSONObject.getString("jsmc") != null)
          this.listener.activity.roomList.add(localJSONObject.getString("jsmc").toString());
        j += 1;
      }
      // The adapter wraps roomList itself, so later changes to that list show through this
      // adapter.
      ArrayAdapter localArrayAdapter1 = new ArrayAdapter(this.listener.activity, 17367048, this.listener.activity.roomList);
      this.listener.activity.roomAdapter = localArrayAdapter1;
      ArrayAdapter localArrayAdapter2 = this.listener.activity.roomAdapter;
      int m = 17367049;
      localArrayAdapter2.setDropDownViewResource(m);
      Spinner localSpinner1 = this.listener.activity.roomSpinner;
      ArrayAdapter localArrayAdapter3 = this.listener.activity.roomAdapter;
      localSpinner1.setAdapter(localArrayAdapter3);
      Spinner localSpinner2 = this.listener.activity.roomSpinner;
      TeacherSelectListener localTeacherSelectListener = new TeacherSelectListener(this);
      localSpinner2.setOnItemSelectedListener(localTeacherSelectListener);
      return;
    }
    catch (Exception localException)
    {
    }
  }
}
