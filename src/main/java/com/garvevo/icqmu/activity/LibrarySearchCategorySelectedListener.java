/*
 * Spinner listener that sets the search activity's keyword from defaultLibraryOptions at the
 * selected row id. Clearing the selection leaves keyword unchanged.
 */
package com.garvevo.icqmu.activity;

import android.view.View;
import android.widget.AdapterView;

final class LibrarySearchCategorySelectedListener implements
AdapterView.OnItemSelectedListener {

final LibrarySearchActivity activity;

LibrarySearchCategorySelectedListener(LibrarySearchActivity activity) {
	this.activity = activity;
}

@Override
public final void onItemSelected(
		AdapterView adapterView, View view, int i, long l) {
	// The row id is turned into a string and parsed back to an int index, so id 2 picks
	// defaultLibraryOptions[2]. An id outside int range makes parseInt throw.
	activity.keyword = activity.defaultLibraryOptions[Integer
			.parseInt(new StringBuilder(String.valueOf(l)).toString())];
}

@Override
public final void onNothingSelected(AdapterView adapterView) {
}

}
