/*
 * A click listener that takes no action; the held activity is never read.
 */
package com.garvevo.icqmu.activity;

import android.view.View;

final class DianhuaNoOpListener implements View.OnClickListener {

	final DianhuaActivity activity;

	DianhuaNoOpListener(DianhuaActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {

	}

}
