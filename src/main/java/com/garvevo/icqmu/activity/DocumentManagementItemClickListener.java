/*
 * Routes the four rows of the document management menu to screens. Rows 0 to 3 open OAFWActivity,
 * OASWActivity, OAQSActivity and OABGActivity in that order; other positions do nothing.
 */
package com.garvevo.icqmu.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

final class DocumentManagementItemClickListener implements
		AdapterView.OnItemClickListener {

	final DocumentManagementActivity activity;

	private DocumentManagementItemClickListener(
			DocumentManagementActivity activity) {
		this.activity = activity;
	}

	/**
	 * The byte argument is ignored. It only selects this package-visible constructor, which
	 * forwards to the private one.
	 */
	DocumentManagementItemClickListener(
			DocumentManagementActivity activity, byte ignored) {
		this(activity);
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view,
			int position, long id) {
		switch (position) {
		case 0:
			Intent intent1 = new Intent(this.activity, OAFWActivity.class);
			this.activity.startActivity(intent1);
			break;
		case 1:
			Intent intent2 = new Intent(this.activity, OASWActivity.class);
			this.activity.startActivity(intent2);
			break;
		case 2:
			Intent intent3 = new Intent(this.activity, OAQSActivity.class);
			this.activity.startActivity(intent3);
			break;
		case 3:
			Intent intent4 = new Intent(this.activity, OABGActivity.class);
			this.activity.startActivity(intent4);
			break;
		}
	}
}
