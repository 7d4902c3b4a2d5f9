/*
 * Handles taps on the library menu. Only the first item does anything: it opens
 * LibraryHistoryActivity.
 */
package com.garvevo.icqmu.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

final class LibraryMenuItemClickListener implements AdapterView.OnItemClickListener {
	
	final LibraryActivity activity;
	
	LibraryMenuItemClickListener(LibraryActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onItemClick(AdapterView parent, View view, int index, long id) {
		switch (index) {
			case 0: 
				Intent intent = new Intent(activity, LibraryHistoryActivity.class);
				// Carries whatever pendingUrl LibraryCookieCallback last stored, under the key
				// iniContent.
				intent.putExtra("iniContent", activity.pendingUrl);
				activity.startActivity(intent);
				break;
		}
	}
}
