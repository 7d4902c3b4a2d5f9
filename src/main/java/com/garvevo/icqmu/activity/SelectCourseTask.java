/*
 * Parses the course list response into rows on SelectCourseActivity and shows them. It reads the
 * body under "RESPONSE_CONTENT" as a JSON array and builds one seven-field string list per object.
 * It appends each list to courses and then installs a fresh SelectCourseAdapter. Any exception
 * during parsing shows a "data parsing failed" toast instead.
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

final class SelectCourseTask extends LoadingTask {

	/**
	 * Despite its name, this holds the activity itself. Its courses, adapter and listView are read
	 * and replaced here.
	 */
	final SelectCourseActivity listener;
	
	SelectCourseTask(SelectCourseActivity listener,Context context) {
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
				list = new ArrayList<String>();
				JSONObject jsonObject = (JSONObject) jsonArray.get(i);
				// The order is fixed: 0 course_name, 1 course_credit, 2 techer, 3 course_kind, 4
				// course_sub, 5 year, 6 issue. SelectCourseAdapter reads 0, 1 and 3 by position.
				if (null != jsonObject.getString("course_name")) {
					String course_name = jsonObject.getString("course_name").toString();
					list.add(course_name);
				} else {
					list.add("");
				}
				if (null != jsonObject.getString("course_credit")) {
					String course_credit = jsonObject.getString("course_credit").toString();
					list.add(course_credit);
				} else {
					list.add("");
				}
				if (null != jsonObject.getString("techer")) {
					String techer = jsonObject.getString("techer").toString();
					list.add(techer);
				} else {
					list.add("");
				}
				if (null != jsonObject.getString("course_kind")) {
					String kind = jsonObject.getString("course_kind")
							.toString();
					list.add(kind);
				} else {
					list.add("");
				}
				if (null != jsonObject.getString("course_sub")) {
					String course_sub = jsonObject.getString("course_sub")
							.toString();
					list.add(course_sub);
				} else {
					list.add("");
				}
				if (null != jsonObject.getString("year")) {
					String year = jsonObject.getString("year").toString();
					list.add(year);
				} else {
					list.add("");
				}
				if (null != jsonObject.getString("issue")) {
					String issue = jsonObject.getString("issue").toString();
					list.add(issue);

				} else {
					list.add("");
				}
				// Rows are appended to courses without clearing it here. Whatever courses held
				// before this task ran stays in the list.
				listener.courses.add(list);
			}

			// A "no records" toast appears when courses is still empty after parsing. An adapter
			// is still set, which leaves an empty list.
			if (listener.courses.size() == 0) {
				Toast.makeText(listener, "没有记录",Toast.LENGTH_SHORT).show();
			}
			listener.adapter = new SelectCourseAdapter(listener);
			listener.listView.setAdapter(listener.adapter);
		} catch (Exception e) {
			Toast.makeText(listener, "数据解析失败", Toast.LENGTH_SHORT).show();
		}
		
	}

}
