/*
 * Cancels the dialog whose button was pressed, which also runs any cancel listener set on that
 * dialog. The activity is only held as a field.
 */
package com.garvevo.icqmu.activity;

import android.content.DialogInterface;

	final class DialogCancelListener implements DialogInterface.OnClickListener {

		final PhoneNumberActivity activity;

		DialogCancelListener(PhoneNumberActivity activity1) {
			activity = activity1;
		}

		@Override
		public final void onClick(DialogInterface currentcallanctiongondialog,
				int arg1) {
			currentcallanctiongondialog.cancel();
		}

		
	}
