/*
 * Dialog button handler that just cancels the dialog it is attached to, whichever button id
 * arrives.
 */
package com.garvevo.icqmu.activity;

import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;

final class WagesDialogCancelListener implements OnClickListener {
	
	final WagesActivity activity;
	
	WagesDialogCancelListener(WagesActivity activity) {
		this.activity=activity;
	}

	public final void onClick(DialogInterface dialog, int id) {
		dialog.cancel();
	}
	
}
