/*
 * Shows the detail for a tapped record by handing the activity, its view with id yktid and the
 * tapped position to showRecordDetail.
 */
package com.garvevo.icqmu.activity;

import android.view.View;
import android.widget.AdapterView;

final class MetroCardItemClickListener implements AdapterView.OnItemClickListener {
	
	final MetroCardActivity activity;
	
	MetroCardItemClickListener(MetroCardActivity activity) {
		this.activity = activity;
	}

    public final void onItemClick(AdapterView arg0, View arg1, int arg2,
            long arg3) {
        this.activity.showRecordDetail(activity, activity.findViewById(R.id.yktid), arg2);

    }
}
