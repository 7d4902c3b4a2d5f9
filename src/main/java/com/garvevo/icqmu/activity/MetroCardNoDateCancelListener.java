/*
 * Cancel button of the missing-date warning shown when either date is empty; it just cancels that
 * dialog.
 */
package com.garvevo.icqmu.activity;

import android.content.DialogInterface;

final class MetroCardNoDateCancelListener implements
DialogInterface.OnClickListener{
		final MetroCardQueryClickListener listener;
	
		MetroCardNoDateCancelListener(MetroCardQueryClickListener listener) {
			this.listener = listener;
		}
	
		public final void onClick(DialogInterface dialog, int which) {
			dialog.cancel();	
		}
}
