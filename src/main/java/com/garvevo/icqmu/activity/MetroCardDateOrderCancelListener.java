/*
 * Cancel button of the date order warning built by the query listener; it cancels that dialog so
 * dates can be picked again.
 */
package com.garvevo.icqmu.activity;

import android.content.DialogInterface;

final class MetroCardDateOrderCancelListener implements
DialogInterface.OnClickListener{
		final MetroCardQueryClickListener listener;
	
		MetroCardDateOrderCancelListener(MetroCardQueryClickListener listener) {
			this.listener = listener;
		}
	
		public final void onClick(DialogInterface dialog, int which) {
			dialog.cancel();
		}
}
