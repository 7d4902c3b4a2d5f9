/*
 * Stores the text of the selected endMonthAdapter item in endMonth, which WagesQueryClickListener
 * sends as EndFFYF.
 */
package com.garvevo.icqmu.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;

final class WagesSpinnerThreeListener implements OnItemSelectedListener {
	
	final WagesActivity activity;
	
	WagesSpinnerThreeListener(WagesActivity activity) {
		this.activity=activity;
	}

	public final void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
		// pos indexes endMonthAdapter directly, so that adapter must be the one backing this
		// spinner.
		activity.endMonth=activity.endMonthAdapter.getItem(pos).toString();
		parent.setVisibility(AdapterView.VISIBLE);
	}

	public final void onNothingSelected(AdapterView<?> parent) {
		parent.setVisibility(AdapterView.VISIBLE);

	}
}
