/*
 * Back button of NoticeInfoActivity: finishes the activity, with no other state change.
 */
package com.garvevo.icqmu.activity;

import android.view.View;

final class NoticeInfoBackListener implements View.OnClickListener {

	final NoticeInfoActivity activity;

	NoticeInfoBackListener(NoticeInfoActivity mainActivity) {
		activity = mainActivity;
	}

	@Override
	public final void onClick(View view) {
		activity.finish();
	}

}
