/*
 * Cancels the dialog whose button it is attached to, whichever button index is passed.
 */
package com.garvevo.icqmu.activity;

import android.content.DialogInterface;

final class KeYanFeeInfoCancelListener implements android.content.DialogInterface.OnClickListener {

	final KeYanFeeInfoActivity activity;

	KeYanFeeInfoCancelListener(KeYanFeeInfoActivity keYanFeeInfoActivity) {
			activity = keYanFeeInfoActivity;
	}

	@Override
	public final void onClick(DialogInterface dlgInterface, int which) {
			dlgInterface.cancel();
	}

}
