/*
 * Parses the score list response into rows on the activity and shows them. It reads the body under
 * "RESPONSE_CONTENT" as a JSON array and turns each object into a string list appended to
 * activity.results. It then installs a fresh ScoreQueryAdapter. The search listener clears results
 * before starting this task, so each run shows only its own rows.
 */
package com.garvevo.icqmu.activity;

import android.content.Context;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import com.garvevo.mobile.net.http.android.ui.LoadingTask;

final class ScoreQueryTask extends LoadingTask {

	/**
	 * Kept to reach the activity and its results list, view and adapter fields.
	 */
	final ScoreQuerySearchListener listener;

	ScoreQueryTask(ScoreQuerySearchListener listener, Context context) {
		super(context);
		this.listener = listener;
	}

	@Override
	protected final void onResult(Map resultMap) {
		try {
			String json = (String) resultMap.get("RESPONSE_CONTENT");
			JSONArray jsonArray = new JSONArray(json);

			List<String> list = null;
			for (int i = 0; i < jsonArray.length(); i++) {
				// A new list is made for each object, so rows never share storage.
				list = new ArrayList<String>();
				JSONObject jsonObject = (JSONObject) jsonArray.get(i);
				// Fields are added in a fixed order: 0 course_name, 1 course_kind, 2
				// course_credit, 3 score_point, 4 score, then reamrk_fx, bkcj, cxcj,
				// course_college and remark_cx at 5 to 9. ScoreQueryAdapter reads 0, 4 and 2 by
				// position, so inserting or moving a field shifts what it shows.
				if (null != jsonObject.getString("course_name")) {
					String course_name = jsonObject.getString("course_name")
							.toString();
					list.add(course_name);
				} else {
					list.add("");
				}
				if (null != jsonObject.getString("course_kind")) {
					String course_type = jsonObject.getString("course_kind")
							.toString();
					list.add(course_type);
				} else {
					list.add("");
				}
				if (null != jsonObject.getString("course_credit")) {
					String course_credit = jsonObject.getString(
							"course_credit").toString();
					list.add(course_credit);
				} else {
					list.add("");
				}
				if (null != jsonObject.getString("score_point")) {
					String score_point = jsonObject.getString("score_point")
							.toString();
					list.add(score_point);
				} else {
					list.add("");
				}
				if (null != jsonObject.getString("score")) {
					String score = jsonObject.getString("score").toString();
					list.add(score);
				} else {
					list.add("");
				}
				if (null != jsonObject.getString("reamrk_fx")) {
					String reamrk_fx = jsonObject.getString("reamrk_fx")
							.toString();
					list.add(reamrk_fx);
				} else {
					list.add("");
				}
				if (null != jsonObject.getString("bkcj")) {
					String bkcj = jsonObject.getString("bkcj").toString();
					list.add(bkcj);
				} else {
					list.add("");
				}

				if (null != jsonObject.getString("cxcj")) {
					String cxcj = jsonObject.getString("cxcj").toString();
					list.add(cxcj);

				} else {
					list.add("");
				}

				if (null != jsonObject.getString("course_college")) {
					String course_college = jsonObject.getString(
							"course_college").toString();
					list.add(course_college);
				} else {
					list.add("");
				}

				if (null != jsonObject.getString("remark_cx")) {
					String remark_cx = jsonObject.getString("remark_cx")
							.toString();
					list.add(remark_cx);
				} else {
					list.add("");
				}
				listener.activity.results.add(list);
			}

			// An empty array still installs an adapter, which clears the list on screen, and also
			// shows a short "no records" toast.
			if (listener.activity.results.size() == 0) {
				Toast.makeText(listener.activity, "没有记录", Toast.LENGTH_SHORT)
				.show();
			}
			// The adapter is replaced only after every row is parsed, so the list shows the full
			// result at once.
			listener.activity.resultAdapter = new ScoreQueryAdapter(
					listener.activity);
			listener.activity.listView
					.setAdapter(listener.activity.resultAdapter);

		} catch (Exception e) {

		}

	}

}
