/*
 * Opens KeYanFeeAllActivity for the tapped project of KeYanProjectAllActivity and passes it the
 * user id, the year range of the last query, and the project's code and title.
 */
package com.garvevo.icqmu.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.garvevo.icqmu.bean.SummaryInfo;

final class ProjectItemClickListener implements AdapterView.OnItemClickListener {

	final KeYanProjectAllActivity activity;

	ProjectItemClickListener(KeYanProjectAllActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemClick(AdapterView parent, View view, int index, long id) {
		Intent intent = new Intent(activity,
				KeYanFeeAllActivity.class);
		intent.putExtra("userid", activity.userId);
		// pendingProjectName and pendingStatus hold the years copied at the last query, not the
		// spinners' current picks, so ysnd and jsnd match the list on screen.
		intent.putExtra("ysnd", activity.pendingProjectName);
		intent.putExtra("jsnd", activity.pendingStatus);
		// getTitle supplies xmdm, and getContent supplies the displayed title.
		intent.putExtra("xmdm", ((SummaryInfo) activity.items.get(index)).getTitle());
		intent.putExtra("project_title", ((SummaryInfo) activity.items.get(index)).getContent());
		activity.startActivity(intent);
	}
}
