/*
 * Keeps a reference to the owning AddPersonActivity for a dialog button callback; clicking leaves
 * both the dialog and the activity unchanged.
 */
package com.garvevo.icqmu.activity;

import android.content.DialogInterface;

final class AddPersonDialogListener implements android.content.DialogInterface.OnClickListener {

	AddPersonDialogListener(final AddPersonActivity activity) {
		this.activity = activity;
	}


	@Override
	public void onClick(DialogInterface dialog, int which) {
	}

	final AddPersonActivity activity;
}
