/*
 * Opens the stop list screen for a route tapped in the second list: the first entry of that
 * otherRoutes row is sent as the dataid extra, then the route screen finishes.
 */
package com.garvevo.icqmu.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import java.util.List;

final class LimousineSecondItemClickListener implements AdapterView.OnItemClickListener{

		final LimousineActivity activity;

		LimousineSecondItemClickListener(LimousineActivity activity) {
			this.activity = activity;
		}

		public final void onItemClick(AdapterView arg0, View arg1, int arg2,
				long arg3) {
			Intent intent = new Intent(activity, LimousinelistElmentsActivity.class);
			String id = (String) ((List) activity.otherRoutes.get(arg2)).get(0);

			intent.putExtra("dataid", id);
			activity.startActivity(intent);
			activity.finish();
		}
	}
