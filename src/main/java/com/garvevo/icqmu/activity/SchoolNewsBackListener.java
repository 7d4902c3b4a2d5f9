/*
 * Closes the news screen when the back button is clicked.
 */
package com.garvevo.icqmu.activity;

import android.view.View;

/**
 * 校内新闻-返回按钮事件监听器
 *
 */

final class SchoolNewsBackListener implements View.OnClickListener {

	final SchoolNewsActivity activity;	
	
	SchoolNewsBackListener(SchoolNewsActivity activity) {
		this.activity = activity;
	}
	
	public final void onClick(View v) {
		// The activity's static cleanup runs first, while the activity is still alive, and
		// finish() comes after it.
		SchoolNewsActivity.beforeFinish();		
		activity.finish();		
	}
	
}
