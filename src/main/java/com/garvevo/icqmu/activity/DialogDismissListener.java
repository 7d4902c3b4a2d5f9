/*
 * Button handler of SubmitResultCallback's failure dialog. onClick adds nothing, so pressing the
 * button just closes the dialog.
 */
package com.garvevo.icqmu.activity;

import android.content.DialogInterface;

	final class DialogDismissListener implements DialogInterface.OnClickListener {

		final SubmitResultCallback owner;

		DialogDismissListener(SubmitResultCallback owner2) {
			owner = owner2;
		}

		@Override
		public final void onClick(DialogInterface dialog, int which) {
		}
		
	}
