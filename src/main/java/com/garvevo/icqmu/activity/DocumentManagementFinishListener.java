/*
 * Finishes the document management activity when its view is clicked, changing nothing else.
 */
package com.garvevo.icqmu.activity;

import android.view.View;

final class DocumentManagementFinishListener implements View.OnClickListener {

	final DocumentManagementActivity activity;

	DocumentManagementFinishListener(DocumentManagementActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		activity.finish();
	}
}
