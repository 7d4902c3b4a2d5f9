/*
 * Cancels the dialog whichever button index is passed; the held activity is never read.
 */
package com.garvevo.icqmu.activity;

import android.content.DialogInterface;

final class CourseQueryDialogCancelListener implements
		DialogInterface.OnClickListener {

	final CourseQueryActivity activity;

	CourseQueryDialogCancelListener(CourseQueryActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
	}
}
