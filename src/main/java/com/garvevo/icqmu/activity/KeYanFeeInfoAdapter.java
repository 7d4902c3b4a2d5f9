/*
 * Fills the fee list of KeYanFeeInfoActivity with one row per CardRoomRecord in its items list,
 * using the projectall_list_adapter row layout. Each row shows five labelled values taken from the
 * record's getters.
 */
package com.garvevo.icqmu.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.garvevo.icqmu.bean.CardRoomRecord;

public final class KeYanFeeInfoAdapter extends BaseAdapter {

	final KeYanFeeInfoActivity activity;

	public KeYanFeeInfoAdapter(KeYanFeeInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public final int getCount() {
		// The size is read from the activity's list on each call, not kept in the adapter.
		return activity.items.size();
	}

	@Override
	public final Object getItem(int position) {
		// Returns the position rather than the record; callers fetch the record from
		// activity.items themselves.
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
		CardRoomRecord feeSubjectInfo = (CardRoomRecord) activity.items.get(position);
		TextView feeSubject = (TextView) projectItemView.findViewById(R.id.project_name);
		// Getters pair with labels by position: check-out date as economic subject, amount as
		// opening balance, fee as balance, deposit as income, duration hours as spending.
		feeSubject.setText("经济科目：" + feeSubjectInfo.getCheckOutDate());
		TextView beginBalance = (TextView) projectItemView.findViewById(R.id.begin_balance);
		beginBalance.setText("期初余额：" + Long.toString(feeSubjectInfo.getAmount()));
		TextView balance = (TextView) projectItemView.findViewById(R.id.balance);
		balance.setText("余额：" + Long.toString(feeSubjectInfo.getFee()));
		TextView income = (TextView) projectItemView.findViewById(R.id.income);
		income.setText("收入：" + Long.toString(feeSubjectInfo.getDeposit()));
		TextView pay = (TextView) projectItemView.findViewById(R.id.pay);
		pay.setText("支出：" + Long.toString(feeSubjectInfo.getDurationHours()));
		return projectItemView;
	}
}
