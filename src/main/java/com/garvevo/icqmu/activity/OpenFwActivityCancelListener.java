/*
 * Dialog button handler that starts OAFWActivity from OAFWInfoActivity without finishing it. It
 * acts like OpenFwActivityListener whatever button index is passed.
 */
package com.garvevo.icqmu.activity;

import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;
import android.content.Intent;

final class OpenFwActivityCancelListener implements OnClickListener{
	
	final OAFWInfoActivity owner;
	
	OpenFwActivityCancelListener(OAFWInfoActivity owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		
		Intent intent = new Intent(owner, OAFWActivity.class);
		owner.startActivity(intent);
	}

}
