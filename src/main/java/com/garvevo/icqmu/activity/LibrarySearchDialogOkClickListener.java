/*
 * Dialog button listener that holds a LibrarySearchSubmitClickListener; its onClick does nothing.
 */
package com.garvevo.icqmu.activity;

import android.content.DialogInterface;

final class LibrarySearchDialogOkClickListener implements
		DialogInterface.OnClickListener {

	final LibrarySearchSubmitClickListener parent;

	LibrarySearchDialogOkClickListener(LibrarySearchSubmitClickListener parent) {
		this.parent = parent;
	}

	@Override
	public final void onClick(DialogInterface p1, int p2) {
	}
}
