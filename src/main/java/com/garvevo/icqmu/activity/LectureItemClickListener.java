/*
 * Opens LectureInfoActivity for the tapped row of LectureListActivity and passes it the page
 * address, title and creation time taken from that row's entry in pageItems.
 */
package com.garvevo.icqmu.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import java.util.ArrayList;
import java.util.List;

import com.garvevo.icqmu.config.ServerConfig;

final class LectureItemClickListener implements AdapterView.OnItemClickListener {

	final LectureListActivity activity;

	LectureItemClickListener(LectureListActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemClick(AdapterView parent, View view, int index, long id) {
		List params = new ArrayList();
		// Each entry is a list of strings: 0 is the title, 1 the creation time, and 2 a path
		// appended to the base address.
		params = (List<String>) activity.pageItems.get(index);
		Intent intent = new Intent(activity, LectureInfoActivity.class);
		// ServerConfig.isIntranet picks which of two base addresses is used.
		if (ServerConfig.isIntranet()) {
			intent.putExtra("remoteURL", "http://203.0.113.30:8080/campus/" + (String) params.get(2));
		} else {
			intent.putExtra("remoteURL", "http://203.0.113.31:8080/campus/" + (String) params.get(2));
		}
		intent.putExtra("newsTitle", (String) params.get(0));
		intent.putExtra("newsCreateTime", (String) params.get(1));
		activity.startActivity(intent);
	}
}
