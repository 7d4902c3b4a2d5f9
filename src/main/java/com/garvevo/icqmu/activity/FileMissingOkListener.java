/*
 * Handles the positive button of the missing-file dialog in AttachmentClickListener. Its empty
 * onClick means the button only closes the dialog.
 */
package com.garvevo.icqmu.activity;

import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;

final class FileMissingOkListener implements OnClickListener{
	
	final AttachmentClickListener owner;
	
	FileMissingOkListener(AttachmentClickListener owner) {
		this.owner = owner;
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		
	}

}
