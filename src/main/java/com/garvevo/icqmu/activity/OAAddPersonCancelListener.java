/*
 * Cancel button of an OAAddPersonActivity dialog: onClick does nothing, so the activity stays as
 * it is.
 */
package com.garvevo.icqmu.activity;

import android.content.DialogInterface;

final class OAAddPersonCancelListener implements DialogInterface.OnClickListener {

	final OAAddPersonActivity activity;

	OAAddPersonCancelListener(OAAddPersonActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
	}
}
