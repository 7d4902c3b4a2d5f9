/*
 * Sets extraCodeD to "1" on tap. Any value other than "0" makes SubmitClickListener open
 * AddPersonActivity instead of sending its request.
 */
package com.garvevo.icqmu.activity;

import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;

/**
 * 行政科印制点击事件
 */
final class DeptPrintClickListener implements OnClickListener {

	final OAFWInfoActivity owner;

	DeptPrintClickListener(OAFWInfoActivity owner) {
		this.owner = owner;
	}
	@Override
	public final void onClick(View v) {
		Log.e("longMsg", "行政科印制");
		owner.extraCodeD = "1";
	}

}
