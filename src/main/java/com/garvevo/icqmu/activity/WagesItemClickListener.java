package com.garvevo.icqmu.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

final class WagesItemClickListener implements OnItemClickListener {
	
	final WagesActivity activity;
	
	WagesItemClickListener(WagesActivity activity) {
		this.activity=activity;
	}


	/**
	 * post is the clicked row index and is passed on to the detail popup.
	 */
	public final void onItemClick(AdapterView<?> parent, View view, int post, long id) {
		// the last row is skipped when the list has more than one row
		if(activity.rows.size()>1 && post==activity.rows.size()-1) return;
		// The popup is anchored to the view with id yktid.
		activity.showDetailPopup(activity, activity.findViewById(R.id.yktid), post);

	}

}
