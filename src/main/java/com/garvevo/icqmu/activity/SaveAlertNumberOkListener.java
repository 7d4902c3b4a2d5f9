/*
 * Handles the positive button of the invalid print-count dialog in SaveClickListener. Its empty
 * onClick only closes the dialog.
 */
package com.garvevo.icqmu.activity;

import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;

final class SaveAlertNumberOkListener implements OnClickListener {
	
	final SaveClickListener owner;
	
	SaveAlertNumberOkListener(SaveClickListener owner) {
		this.owner = owner;
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		
	}

}
