/*
 * Confirm button of the over-90-days warning; the handler is empty because AlertDialog closes
 * itself after a button press.
 */
package com.garvevo.icqmu.activity;

import android.content.DialogInterface;

final class MetroCardRangeOkListener implements
DialogInterface.OnClickListener{
		final MetroCardQueryClickListener listener;
	
		MetroCardRangeOkListener(MetroCardQueryClickListener listener) {
			this.listener = listener;
		}
	
		public final void onClick(DialogInterface dialog, int which) {
		}
}
