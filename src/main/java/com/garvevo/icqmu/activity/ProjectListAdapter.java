/*
 * Fills the project list of KeYanProjectAllActivity with one row per SummaryInfo in its items
 * list, using the projectall_list_adapter row layout shared with KeYanFeeInfoAdapter.
 */
package com.garvevo.icqmu.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.garvevo.icqmu.bean.SummaryInfo;

public final class ProjectListAdapter extends BaseAdapter {

	final KeYanProjectAllActivity activity;

	public ProjectListAdapter(KeYanProjectAllActivity activity) {
		this.activity = activity;
	}

	@Override
	public final int getCount() {
		// The size is read from the activity's list on each call.
		return activity.items.size();
	}

	@Override
	public final Object getItem(int position) {
		// Returns the position, not the record; ProjectItemClickListener fetches records from
		// activity.items itself.
		return position;
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		// A new row is inflated on every call, and convertView is not reused.
		View projectItemView = LayoutInflater.from(activity).inflate(R.layout.projectall_list_adapter, null);
		SummaryInfo merchant = (SummaryInfo) activity.items.get(position);
		TextView project_name = (TextView) projectItemView.findViewById(R.id.project_name);
		// Getters pair with labels by position: content as project name, count as opening balance,
		// page size as balance, total as income, page index as spending.
		project_name.setText("项目名称："+merchant.getContent());
		TextView begin_balance = (TextView) projectItemView.findViewById(R.id.begin_balance);
		begin_balance.setText("期初余额："+Long.toString(merchant.getCount()));
		TextView balance = (TextView) projectItemView.findViewById(R.id.balance);
		balance.setText("余额："+Long.toString(merchant.getPageSize()));
		TextView income = (TextView) projectItemView.findViewById(R.id.income);
		income.setText("收入："+Long.toString(merchant.getTotal()));
		TextView pay = (TextView) projectItemView.findViewById(R.id.pay);
		pay.setText("支出："+Long.toString(merchant.getPageIndex()));
		return projectItemView;
	}
}
