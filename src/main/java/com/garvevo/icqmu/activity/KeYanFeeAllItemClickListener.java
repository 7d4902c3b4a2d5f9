/*
 * Opens KeYanFeeInfoActivity for the tapped fee row. The user id, the year range and the project
 * title come from the activity, and the row's AttendanceRecord supplies the rest.
 */
package com.garvevo.icqmu.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.garvevo.icqmu.bean.AttendanceRecord;

final class KeYanFeeAllItemClickListener implements android.widget.AdapterView.OnItemClickListener {

	final KeYanFeeAllActivity activity;

	KeYanFeeAllItemClickListener(KeYanFeeAllActivity keYanFeeActivity) {
		activity = keYanFeeActivity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
			
			Intent intent = new Intent(activity, KeYanFeeInfoActivity.class);
			intent.putExtra("userid", activity.userId);
			intent.putExtra("ysnd",activity.startYear);
			intent.putExtra("jsnd",activity.endYear);
			// The record's id becomes xmdm, its code becomes jjkmdm and its remark becomes
			// fee_title.
			intent.putExtra("xmdm", ((AttendanceRecord) activity.items.get(position)).getId());
			intent.putExtra("jjkmdm", ((AttendanceRecord) activity.items.get(position)).getCode());
			intent.putExtra("fee_title", ((AttendanceRecord) activity.items.get(position)).getRemark());
			intent.putExtra("project_title", activity.projectTitle);
			activity.startActivity(intent);
		
	}

}
