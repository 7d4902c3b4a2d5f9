/*
 * OK-button handler for the warning that SaveOpinionListener shows when a required opinion is
 * empty; clicking only closes the dialog.
 */
package com.garvevo.icqmu.activity;

import android.content.DialogInterface;

final class OpinionRequiredOkListener implements DialogInterface.OnClickListener {

	final SaveOpinionListener listener;

	OpinionRequiredOkListener(SaveOpinionListener saveopinionlistener) {
		listener = saveopinionlistener;
	}

	@Override
	public final void onClick(DialogInterface dialoginterface, int i) {
	}
}
