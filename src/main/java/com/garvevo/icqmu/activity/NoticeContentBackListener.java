/*
 * Back button of NoticeContentActivity: resets its static load direction first, then finishes the
 * activity.
 */
package com.garvevo.icqmu.activity;

import android.view.View;

final class NoticeContentBackListener implements View.OnClickListener {

	final NoticeContentActivity activity;

	NoticeContentBackListener(NoticeContentActivity mainActivity) {
		activity = mainActivity;
	}

	@Override
	public final void onClick(View view) {
		NoticeContentActivity.resetLoadDirection();
		activity.finish();
	}

}
