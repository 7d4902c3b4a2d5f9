/*
 * Cancel button of the over-90-days warning; it cancels that dialog so new dates can be chosen.
 */
package com.garvevo.icqmu.activity;

import android.content.DialogInterface;

final class MetroCardRangeCancelListener implements
DialogInterface.OnClickListener{
		final MetroCardQueryClickListener listener;
	
		MetroCardRangeCancelListener(MetroCardQueryClickListener listener) {
			this.listener = listener;
		}
	
		public final void onClick(DialogInterface dialog, int which) {
			dialog.cancel();
		}
}
