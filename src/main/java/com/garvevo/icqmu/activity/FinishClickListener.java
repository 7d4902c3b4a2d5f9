/*
 * Finishes the OAFWJSRListActivity it was built with whenever the bound view is tapped.
 */
package com.garvevo.icqmu.activity;

import android.view.View;
import android.view.View.OnClickListener;

final class FinishClickListener implements OnClickListener {
	
	final OAFWJSRListActivity owner; 
	
	FinishClickListener(OAFWJSRListActivity owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(View v) {
		owner.finish();
	}

}
