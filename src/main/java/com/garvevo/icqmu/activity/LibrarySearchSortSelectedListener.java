/*
 * Spinner listener that uses the selected row id to pick both searchType from dbNames and pageUrl
 * from fieldOptions, so both arrays need an entry for every spinner row.
 */
package com.garvevo.icqmu.activity;

import android.view.View;
import android.widget.AdapterView;

final class LibrarySearchSortSelectedListener implements
AdapterView.OnItemSelectedListener {

final LibrarySearchActivity activity;

LibrarySearchSortSelectedListener(LibrarySearchActivity activity) {
	this.activity = activity;
}

@Override
public final void onItemSelected(
		AdapterView adapterView, View view, int i, long l) {
	// The id goes through a string and back to an int, so id 1 gives dbNames[1] and, below,
	// fieldOptions[1].
	activity.searchType = activity.dbNames[Integer
			.parseInt(new StringBuilder(String.valueOf(l)).toString())];
	
	activity.pageUrl = activity.fieldOptions[Integer
			.parseInt(new StringBuilder(String.valueOf(l)).toString())];
}

@Override
public final void onNothingSelected(AdapterView adapterView) {
}

}
