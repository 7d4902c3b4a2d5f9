/*
 * Finishes LectureInfoActivity when the view it is attached to is clicked, with no other cleanup.
 */
package com.garvevo.icqmu.activity;

import android.view.View;

final class LectureInfoCloseListener implements View.OnClickListener {

	final LectureInfoActivity activity;

	LectureInfoCloseListener(LectureInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		activity.finish();
	}
}
