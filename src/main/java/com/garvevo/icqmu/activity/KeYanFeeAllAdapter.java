/*
 * Feeds the project fee list with one row per AttendanceRecord in KeYanFeeAllActivity.items. Each
 * row shows the record's remark and four long fields, each after its label.
 */
package com.garvevo.icqmu.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.garvevo.icqmu.bean.AttendanceRecord;

public final class KeYanFeeAllAdapter extends BaseAdapter {

	final KeYanFeeAllActivity activity;
	public KeYanFeeAllAdapter(KeYanFeeAllActivity activity) {
		this.activity = activity;
	}

	@Override
	public int getCount() {
		return activity.items.size();
	}

	/**
	 * Returns the position rather than the record; the item click listener reads the record from
	 * activity.items itself.
	 */
	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int postion, View view, ViewGroup parent) {
		
		// The recycled view argument is ignored, and a fresh row is inflated on every call.
		view = LayoutInflater.from(activity).inflate(R.layout.projectall_list_adapter, null);
		// items must hold AttendanceRecord objects. The long fields are shown as plain decimal
		// numbers: an amount of 1200 shows as the balance label followed by 1200.
		AttendanceRecord tmp = (AttendanceRecord) activity.items.get(postion);
		
		((TextView)view.findViewById(R.id.project_name)).setText("经费类型："+(String) tmp.getRemark());
		((TextView)view.findViewById(R.id.begin_balance)).setText("期初余额："+(String)Long.toString(tmp.getStartTime()));
		((TextView)view.findViewById(R.id.balance)).setText("余额："+(String)Long.toString(tmp.getAmount()));
		((TextView)view.findViewById(R.id.income)).setText("收入："+(String)Long.toString(tmp.getEndTime()));
		((TextView)view.findViewById(R.id.pay)).setText("支出："+(String)Long.toString(tmp.getDuration()));
   	
		return view;
	}

}
