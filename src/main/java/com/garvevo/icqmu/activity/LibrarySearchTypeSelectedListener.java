/*
 * Spinner listener that sets searchKeyword from keyOptions at the selected row id and stores that
 * same id as sortOrder; id 3 gives keyOptions[3] and sortOrder "3".
 */
package com.garvevo.icqmu.activity;

import android.view.View;
import android.widget.AdapterView;

final class LibrarySearchTypeSelectedListener implements
AdapterView.OnItemSelectedListener {

final LibrarySearchActivity activity;

LibrarySearchTypeSelectedListener(LibrarySearchActivity activity) {
	this.activity = activity;
}

@Override
public final void onItemSelected(
		AdapterView adapterView, View view, int i, long l) {
	activity.searchKeyword = activity.keyOptions[Integer
			.parseInt(new StringBuilder(String.valueOf(l)).toString())];
	activity.sortOrder = Long.toString(l);
}

@Override
public final void onNothingSelected(AdapterView adapterView) {
}

}
