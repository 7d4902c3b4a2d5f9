/*
 * Shows the course list held in activity.courses. Each row is a string list built by
 * SelectCourseTask.
 */
package com.garvevo.icqmu.activity;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

public final class SelectCourseAdapter extends BaseAdapter {
   final SelectCourseActivity activity;
   
   public SelectCourseAdapter(SelectCourseActivity activity){
		super();
		this.activity = activity;
   }
   
	public int getCount() {
		return activity.courses.size();
	}

	public Object getItem(int position) {
		return position;
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {

		// A new row view is inflated on every call, so convertView is not reused.
		convertView = LayoutInflater.from(activity).inflate(R.layout.jiaowu_list_item, null);
		
		List<String> list = (List<String>) activity.courses.get(position);
		Log.i("msg", position + "");
		TextView course_name = (TextView)convertView.findViewById(R.id.detailed7);
		TextView score = (TextView)convertView.findViewById(R.id.detailed8);
		TextView credit = (TextView)convertView.findViewById(R.id.detailed11);
		
		// Following SelectCourseTask's order, index 0 is the course name, 1 is the credit and 3 is
		// course_kind. The view names score and credit do not match what they show here.
		course_name.setText(list.get(0));
		score.setText(list.get(1));
		credit.setText(list.get(3));

		return convertView;
	}
	   
}
