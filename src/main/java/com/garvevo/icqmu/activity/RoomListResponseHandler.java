/*
 * Turns the server reply to a room query into SimpleRecord rows and installs a new RoomListAdapter
 * on the activity's list view. The reply is a JSON array stored under RESPONSE_CONTENT in the
 * result map. Each object is copied into the shared activity.items list before the adapter is
 * built, so the adapter sees every parsed row.
 */
package com.garvevo.icqmu.activity;

import android.content.Context;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import com.garvevo.icqmu.bean.SimpleRecord;
import com.garvevo.mobile.net.http.android.ui.LoadingTask;

final class RoomListResponseHandler extends LoadingTask {
	final EmptyRoomListActivity activity;

	RoomListResponseHandler(EmptyRoomListActivity activity, Context context) {
		super(context);
		this.activity = activity;
	}

	@Override
	protected final void onResult(Map response) {
		try {
			// Text that is not a JSON array ends in a catch that returns silently, so no adapter
			// is set.
			String str = (String) response.get("RESPONSE_CONTENT");
				try {
					JSONArray array = new JSONArray(str);
					ArrayList<SimpleRecord> arrayList = new ArrayList<SimpleRecord>();
						for (int i = 0; i < array.length(); i++) {
							SimpleRecord simpleRecord = new SimpleRecord();
							// Field mapping: xqdm to code, jsmc to name, lmc to type, ch to value
							// and fh to remark. getString throws when a key is absent, so one
							// incomplete object aborts the whole reply, after the earlier objects
							// have already been added.
							JSONObject jsonObject3 = (JSONObject) array.get(i);
							if (jsonObject3.getString("xqdm") != null)
								simpleRecord.setCode(jsonObject3.getString("xqdm").toString());
							else
								simpleRecord.setCode("");
							if (jsonObject3.getString("jsmc") != null)
								simpleRecord.setName(jsonObject3.getString("jsmc").toString());
							else
								simpleRecord.setName("");
							if (jsonObject3.getString("lmc") != null)
								simpleRecord.setType(jsonObject3.getString("lmc").toString());
							else
								simpleRecord.setType("");
							if (jsonObject3.getString("ch") != null)
								simpleRecord.setValue(jsonObject3.getString("ch").toString());
							else
								simpleRecord.setValue("");
							if (jsonObject3.getString("fh") != null)
								simpleRecord.setRemark(jsonObject3.getString("fh").toString());
							else
								simpleRecord.setRemark("");
							// Records are appended and never cleared here, so repeated replies
							// accumulate in items.
							activity.items.add(simpleRecord);
						}
					// An empty array with an empty items list shows a 没有记录 toast but still
					// installs an adapter, which then shows no rows.
					if (activity.items.size() == 0) {
						Toast.makeText(activity, "没有记录", Toast.LENGTH_SHORT).show();
					}
					activity.adapter = new RoomListAdapter(activity);
					activity.listView.setAdapter(activity.adapter);
					return;			
				} catch (Exception e) {
					return;
				}
			
		} catch (Exception e) {
			return;
		}
	}
}
