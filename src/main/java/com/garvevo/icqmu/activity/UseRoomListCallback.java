/*
 * Parses the room-list response into ValueHolder records for UseRoomListActivity. Teacher, course,
 * classroom, major and class go to the second, first, third, fifth and sixth slots, and each
 * holder is appended to the activity's items. After parsing, whether it succeeded or not, a
 * UseRoomListAdapter is installed on the listView, and a toast reports an empty result.
 */
package com.garvevo.icqmu.activity;

import android.content.Context;
import android.widget.Toast;

import com.garvevo.mobile.net.http.android.ui.LoadingTask;
import com.common.data.model.ValueHolder;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

final class UseRoomListCallback extends LoadingTask
{
  final UseRoomListActivity activity;

  UseRoomListCallback(UseRoomListActivity paramRoomListActivity, Context paramContext)
  {
    super(paramContext);
    this.activity = paramRoomListActivity;
  }

  @Override
  protected final void onResult(Map paramMap)
  {
    try
    {
      // A body that is not a JSON array ends parsing before any record is read, but the adapter is
      // still installed afterwards.
      String str1 = (String)paramMap.get("RESPONSE_CONTENT");
      JSONArray localJSONArray = new JSONArray(str1);
      List localList = new ArrayList();
      for (int i = 0; i < localJSONArray.length(); i++)
      {
        ValueHolder localValueHolder = new ValueHolder();
        JSONObject localJSONObject = (JSONObject)localJSONArray.get(i);
        // getString throws on a missing key, so one incomplete record ends the loop and the
        // records read so far are shown.
        if (localJSONObject.getString("jsxm") != null)
          localValueHolder.setSecond(localJSONObject.getString("jsxm").toString());
        else
          localValueHolder.setSecond("");
        if (localJSONObject.getString("kcmc") != null)
          localValueHolder.setFirst(localJSONObject.getString("kcmc").toString());
        else
          localValueHolder.setFirst("");
        if (localJSONObject.getString("skdd") != null)
          localValueHolder.setThird(localJSONObject.getString("skdd").toString());
        else
          localValueHolder.setThird("");
        if (localJSONObject.getString("zymc") != null)
          localValueHolder.setFifth(localJSONObject.getString("zymc").toString());
        else
          localValueHolder.setFifth("");
        if (localJSONObject.getString("bjmc") != null)
          localValueHolder.setSixth(localJSONObject.getString("bjmc").toString());
        else
          localValueHolder.setSixth("");
        this.activity.items.add(localValueHolder);
      }
    }
    catch (Exception localException)
    {
    }
    // This block sits outside the try, so the list view is refreshed with whatever items holds
    // even after an exception. The toast shows only when items is empty as a whole, counting
    // anything added earlier.
    if (this.activity.items.size() == 0)
      Toast.makeText(this.activity, "没有记录", Toast.LENGTH_SHORT).show();
    UseRoomListAdapter localRoomListAdapter = new UseRoomListAdapter(this.activity);
    this.activity.adapter = localRoomListAdapter;
    this.activity.listView.setAdapter(this.activity.adapter);
  }
}
