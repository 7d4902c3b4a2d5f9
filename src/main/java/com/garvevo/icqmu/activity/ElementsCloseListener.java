/*
 * Closes the stop list screen by finishing its activity when the view it is set on is clicked.
 */
package com.garvevo.icqmu.activity;

import android.view.View;

final class ElementsCloseListener implements View.OnClickListener {
	final LimousinelistElmentsActivity activity;

	ElementsCloseListener(LimousinelistElmentsActivity activity) {
		this.activity = activity;
	}

	public final void onClick(View v) {
		activity.finish();
	}
}
