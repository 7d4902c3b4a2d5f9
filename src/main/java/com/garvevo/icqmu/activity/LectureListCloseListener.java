/*
 * Clears LectureListActivity's class-level item cache before finishing the screen, so cached items
 * don't outlive its close.
 */
package com.garvevo.icqmu.activity;

import android.view.View;

final class LectureListCloseListener implements View.OnClickListener {

	final LectureListActivity activity;

	LectureListCloseListener(LectureListActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		LectureListActivity.clearCachedItems();
		activity.finish();
	}
}
