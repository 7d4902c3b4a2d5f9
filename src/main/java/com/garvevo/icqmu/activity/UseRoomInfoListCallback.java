/*
 * Turns the classroom-usage response into rows for UseRoomInfoListActivity. Each JSON record
 * becomes a ValueHolder holding teacher, course, class time, major and class, which is appended to
 * the activity's items. A new UseRoomInfoAdapter is then set on its listView, with a toast when
 * nothing was found.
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

final class UseRoomInfoListCallback extends LoadingTask
{
  final UseRoomInfoListActivity activity;

  UseRoomInfoListCallback(UseRoomInfoListActivity useRoomInfoListActivity, Context paramContext)
  {
    super(paramContext);
    this.activity = useRoomInfoListActivity;
  }

  @Override
  protected final void onResult(Map paramMap)
  {
    try
    {
      String str1 = (String)paramMap.get("RESPONSE_CONTENT");
      // Any exception, from a body that is not a JSON array to a record without one of the five
      // keys, is caught at the end and skips the adapter setup. The list view then keeps its
      // former adapter, while records read before the failure stay in items.
      JSONArray localJSONArray = new JSONArray(str1);
      List localList = new ArrayList();
      for (int i = 0; i < localJSONArray.length(); i++)
      {
        ValueHolder localValueHolder = new ValueHolder();
        JSONObject localJSONObject = (JSONObject)localJSONArray.get(i);
        if (localJSONObject.getString("jsxm") != null)
          localValueHolder.setSecond(localJSONObject.getString("jsxm").toString());
        else
          localValueHolder.setSecond("");
        if (localJSONObject.getString("kcmc") != null)
          localValueHolder.setFirst(localJSONObject.getString("kcmc").toString());
        else
          localValueHolder.setFirst("");
        if (localJSONObject.getString("sksj") != null)
          localValueHolder.setFourth(localJSONObject.getString("sksj").toString());
        else
          localValueHolder.setFourth("");
        if (localJSONObject.getString("zymc") != null)
          localValueHolder.setFifth(localJSONObject.getString("zymc").toString());
        else
          localValueHolder.setFifth("");
        if (localJSONObject.getString("bjmc") != null)
          localValueHolder.setSixth(localJSONObject.getString("bjmc").toString());
        else
          localValueHolder.setSixth("");
        // items is not cleared here, so anything already in it stays ahead of the new records.
        this.activity.items.add(localValueHolder);
      }
      if (this.activity.items.size() == 0)
        Toast.makeText(this.activity, "没有记录", Toast.LENGTH_SHORT).show();
      UseRoomInfoAdapter localRoomInfoAdapter = new UseRoomInfoAdapter(this.activity);
      this.activity.adapter = localRoomInfoAdapter;
      this.activity.listView.setAdapter(this.activity.adapter);
    }
    catch (Exception localException)
    {
    }
  }
}
