/*
 * Stores the selected startMonthAdapter item's text in startMonth, sent as StartFFYF by
 * WagesQueryClickListener; both callbacks leave the spinner visible.
 */
package com.garvevo.icqmu.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;

final class WagesSpinnerTwoListener implements OnItemSelectedListener {
	
	final WagesActivity activity;
	
	WagesSpinnerTwoListener(WagesActivity activity) {
		this.activity=activity;
	}

	public final void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
		// pos indexes startMonthAdapter directly, so that adapter must back this spinner.
		activity.startMonth=activity.startMonthAdapter.getItem(pos).toString();
		parent.setVisibility(AdapterView.VISIBLE);
	}

	public final void onNothingSelected(AdapterView<?> parent) {
		parent.setVisibility(AdapterView.VISIBLE);

	}
}
