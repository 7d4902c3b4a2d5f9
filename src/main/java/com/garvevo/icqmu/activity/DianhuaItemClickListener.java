/*
 * Opens the contact popup for a tapped row via showContactPopup, anchored to the yktid view and
 * given the row position.
 */
package com.garvevo.icqmu.activity;

import android.view.View;
import android.widget.AdapterView;

final class DianhuaItemClickListener implements
		AdapterView.OnItemClickListener {

	final DianhuaActivity activity;

	DianhuaItemClickListener(DianhuaActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view,
			int position, long id) {
		this.activity.showContactPopup(this.activity,
				this.activity.findViewById(R.id.yktid), position);
	}
}
