package com.garvevo.icqmu.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.garvevo.icqmu.config.ServerConfig;

import java.util.List;

/**
 * Opens the notice detail screen for a tapped list row.
 */
final class NoticeContentItemClickListener implements AdapterView.OnItemClickListener {

	final NoticeContentActivity activity;

	NoticeContentItemClickListener(NoticeContentActivity mainActivity) {
		activity = mainActivity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Each row is title, create time and the path below the list's portal.
		List items = (List) activity.pageItems.get(position);
		Intent i = new Intent(activity, NoticeInfoActivity.class);
		// Only the host differs. items.get(2) is appended unchanged after "portal/", so it must be
		// a relative path.
		if (ServerConfig.isIntranet()) {
			i.putExtra("remoteURL", "http://203.0.113.10:8080/portal/" + items.get(2));
		} else {
			i.putExtra("remoteURL", "http://203.0.113.20:8080/portal/" + items.get(2));
		}
		// The title and time must be Strings, or the casts throw ClassCastException.
		i.putExtra("newsTitle", (String) items.get(0));
		i.putExtra("newsCreateTime", (String) items.get(1));
		activity.startActivity(i);
	}

}
