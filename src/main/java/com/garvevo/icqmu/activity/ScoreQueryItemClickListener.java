/*
 * Opens the score detail for a tapped row, anchored to the view found by R.id.yktid.
 */
package com.garvevo.icqmu.activity;

import android.view.View;
import android.widget.AdapterView;

final class ScoreQueryItemClickListener implements AdapterView.OnItemClickListener {
	final ScoreQueryActivity activity;
	
	ScoreQueryItemClickListener(ScoreQueryActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		activity.showDetail(activity, activity.findViewById(R.id.yktid), position);
	}
}
