/*
 * Handles the negative button of the delete-recipient dialog built by HqrItemClickListener; it
 * only cancels the dialog.
 */
package com.garvevo.icqmu.activity;

import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;

final class DeleteCancelListener implements OnClickListener {
	
	final HqrItemClickListener owner;
	
	DeleteCancelListener(HqrItemClickListener owner){
		this.owner = owner;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.cancel();

	}

}
