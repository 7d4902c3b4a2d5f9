/*
 * Records the end year picked in a spinner on KeYanProjectAllActivity so the next
 * ProjectQueryClickListener query sends it, and keeps the spinner visible whether or not an item
 * is selected.
 */
package com.garvevo.icqmu.activity;

import android.view.View;
import android.widget.AdapterView;

final class EndYearSelectListener implements AdapterView.OnItemSelectedListener {
	
	final KeYanProjectAllActivity activity;
	
	EndYearSelectListener(KeYanProjectAllActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onItemSelected(AdapterView adapterView, View view, int i, long l) {
		activity.pendingEndYear = activity.endYearAdapter.getItem(i).toString();
		adapterView.setVisibility(View.VISIBLE);
	}

	@Override
	public final void onNothingSelected(AdapterView adapterView) {
		adapterView.setVisibility(View.VISIBLE);
	}
}
