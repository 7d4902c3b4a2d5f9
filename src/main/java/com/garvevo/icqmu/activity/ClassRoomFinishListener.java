/*
 * Finishes the classroom activity when its view is clicked, changing nothing else.
 */
package com.garvevo.icqmu.activity;

import android.view.View;

final class ClassRoomFinishListener implements View.OnClickListener {

	final ClassRoomActivity activity;

	ClassRoomFinishListener(ClassRoomActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		activity.finish();
	}
}
