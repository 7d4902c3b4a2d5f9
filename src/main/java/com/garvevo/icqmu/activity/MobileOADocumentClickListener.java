/*
 * Click listener that opens DocumentManagementActivity with an explicit intent from the owning
 * MobileOAActivity, which stays on the back stack.
 */
package com.garvevo.icqmu.activity;

import android.content.Intent;
import android.view.View;

final class MobileOADocumentClickListener implements View.OnClickListener {
	MobileOADocumentClickListener(final MobileOAActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, DocumentManagementActivity.class);		
		activity.startActivity(intent);
	}

	final MobileOAActivity activity;
}
