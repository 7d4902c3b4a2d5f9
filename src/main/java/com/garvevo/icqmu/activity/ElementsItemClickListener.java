/*
 * Opens the detail for a tapped stop by passing the activity, its view with id yktid and the
 * tapped position to showStopDetail.
 */
package com.garvevo.icqmu.activity;

import android.view.View;
import android.widget.AdapterView;

final class ElementsItemClickListener implements AdapterView.OnItemClickListener{
		final LimousinelistElmentsActivity activity;

		ElementsItemClickListener(LimousinelistElmentsActivity activity) {
			this.activity = activity;
		}

		public final void onItemClick(AdapterView arg0, View arg1, int arg2,
				long arg3) {
			this.activity.showStopDetail(activity, activity.findViewById(R.id.yktid), 
					arg2);
		}
	}
