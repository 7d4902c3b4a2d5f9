/*
 * Lists the activity's courses, showing only the first string of each course row in the detailed7
 * text view of jiaowu_kebiao_item.
 */
package com.garvevo.icqmu.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

public final class CourseQueryAdapter extends BaseAdapter {

	final CourseQueryActivity activity;

	public CourseQueryAdapter(CourseQueryActivity activity) {
		this.activity = activity;
	}

	@Override
	public final int getCount() {
		return this.activity.courses.size();
	}

	@Override
	public final Object getItem(int position) {
		// Item and id are both the position, and that position is what
		// CourseQueryItemClickListener hands to showCoursePopup to identify a row.
		return position;
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final View getView(int index, View view, ViewGroup parent) {
		LayoutInflater inflater = LayoutInflater.from(this.activity);
		View convertView = inflater.inflate(R.layout.jiaowu_kebiao_item, null);
		List<String> map = (List<String>) this.activity.courses.get(index);
		TextView item13 = (TextView) convertView.findViewById(R.id.detailed7);
		item13.setText(map.get(0));
		return convertView;
	}
}
