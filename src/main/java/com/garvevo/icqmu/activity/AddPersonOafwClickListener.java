/*
 * Dialog button handler that opens OAFWActivity from the add-person screen; the dialog and the
 * pressed button are ignored.
 */
package com.garvevo.icqmu.activity;

import android.content.DialogInterface;
import android.content.Intent;

final class AddPersonOafwClickListener implements DialogInterface.OnClickListener{
	final AddPersonActivity activity;
	
	AddPersonOafwClickListener(AddPersonActivity activity){
		this.activity = activity;
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// The intent is built from the held activity because a DialogInterface is not a Context.
		Intent intent=new Intent(activity,OAFWActivity.class);
		activity.startActivity(intent);  	
	}
}
