/*
 * Handles the positive button of the DeleteTask failure dialog. Its empty onClick means the button
 * only closes the dialog.
 */
package com.garvevo.icqmu.activity;

import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;

final class DeleteFailOkListener implements OnClickListener {
	
	final DeleteTask owner;
	
	DeleteFailOkListener(DeleteTask owner){
		this.owner = owner;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
	}

}
