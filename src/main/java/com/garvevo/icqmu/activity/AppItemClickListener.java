/*
 * Routes taps on the owning activity's list by position. Rows 0, 1 and 2 each start a different
 * activity, and any other position does nothing.
 */
package com.garvevo.icqmu.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

final class AppItemClickListener implements OnItemClickListener {

	final AppActivity owner;

	AppItemClickListener(AppActivity owner) {
		this.owner = owner;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View v,
			int position, long id) {
		// Position is the row's index in the adapter, so reordering the list's items changes which
		// screen each row opens.
		switch (position) {
		case 0:
			Intent intent = new Intent(owner, SchoolNewsActivity.class);
			owner.startActivity(intent);
			break;
		case 1:
			intent = new Intent(owner, NoticeContentActivity.class);
			owner.startActivity(intent);
			break;
		case 2:
			intent = new Intent(owner, JYSTContentActivity.class);
			owner.startActivity(intent);
			break;
		default:
			break;
		}
		
	}

}
