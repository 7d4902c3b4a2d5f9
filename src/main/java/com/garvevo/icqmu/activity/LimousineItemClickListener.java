/*
 * Opens the stop list screen for a tapped route, sending the first entry of the tapped
 * shuttleRoutes row as the dataid extra.
 */
package com.garvevo.icqmu.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import java.util.List;

final class LimousineItemClickListener implements AdapterView.OnItemClickListener {

	final LimousineActivity activity;

	LimousineItemClickListener(LimousineActivity activity) {
		this.activity = activity;
	}

	public final void onItemClick(AdapterView arg0, View arg1, int arg2,
			long arg3) {
		Intent intent = new Intent(activity, LimousinelistElmentsActivity.class);
		String id = (String) ((List) activity.shuttleRoutes.get(arg2)).get(0);

		intent.putExtra("dataid", id);
		activity.startActivity(intent);
		// Finishing here drops the route screen from the back stack, so back does not return to
		// it.
		activity.finish();
	}

}
