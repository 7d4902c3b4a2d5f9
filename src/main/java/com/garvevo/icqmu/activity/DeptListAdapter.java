/*
 * Feeds PhoneNumberActivity.departments to a list view, one row per department. Each row shows the
 * department's second entry in the dept_name text view.
 */
package com.garvevo.icqmu.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

	public final class DeptListAdapter extends BaseAdapter {

		final PhoneNumberActivity activity;

		public DeptListAdapter(PhoneNumberActivity activity1) {
			activity = activity1;
		}

		@Override
		public final int getCount() {
			return activity.departments.size();
		}

		@Override
		public final Object getItem(int arg0) {
			// getItem and getItemId both return the position itself. Callers therefore look up the
			// data in activity.departments by index, as DeptItemClickListener does.
			return arg0;
		}

		@Override
		public final long getItemId(int arg0) {
			return arg0;
		}

		@Override
		public final View getView(int position, View convertView,
				ViewGroup parent) {
			View view = LayoutInflater.from(activity).inflate(R.layout.txl_dept_list_adapter,null);
			List list = (List) activity.departments.get(position);
			TextView textView = (TextView) view.findViewById(R.id.dept_name);
			textView.setText((CharSequence) list.get(1));
			return view;
		}

		
	}
