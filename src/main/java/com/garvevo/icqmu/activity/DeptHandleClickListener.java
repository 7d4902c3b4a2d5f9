/*
 * Sets OAFWInfoActivity.extraCodeD to "0" on tap. SubmitClickListener reads this value and then
 * sends a Method=26 request instead of opening AddPersonActivity.
 */
package com.garvevo.icqmu.activity;

import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;

/**
 * 行政科处理点击事件
 */
final class DeptHandleClickListener implements OnClickListener {

	final OAFWInfoActivity owner;

	DeptHandleClickListener(OAFWInfoActivity owner) {
		this.owner = owner;
	}
	@Override
	public final void onClick(View v) {
		Log.e("longMsg", "行政科处理");
		owner.extraCodeD = "0";
	}

}
