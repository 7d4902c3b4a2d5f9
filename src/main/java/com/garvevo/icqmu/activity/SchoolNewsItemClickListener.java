/*
 * Opens the article view for a tapped news row. It passes the article's remote address, title and
 * creation time to NewsContentActivity as extras.
 */
package com.garvevo.icqmu.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import java.util.ArrayList;
import java.util.List;

import com.garvevo.icqmu.config.ServerConfig;

/**
 * 新闻列表单项点击事件
 *
 */

final class SchoolNewsItemClickListener implements AdapterView.OnItemClickListener {

	final SchoolNewsActivity activity;
	
	SchoolNewsItemClickListener(SchoolNewsActivity activity) {
		this.activity = activity;
	}
	
	public final void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		List<String> list = new ArrayList<String>();
		// Each newsList entry is a list of strings. Index 0 is the title, 1 is the creation time
		// and 2 is the path appended to the portal base.
		list = (List<String>) activity.newsList.get(position);
		Intent it = new Intent(activity, NewsContentActivity.class);
		
		// ServerConfig.isIntranet() picks which of the two server bases prefixes the article path.
		if (ServerConfig.isIntranet()) {
			it.putExtra("remoteURL", "http://203.0.113.33:8080/portal/" + list.get(2));
		} else {
			it.putExtra("remoteURL", "http://203.0.113.76:8080/portal/" + list.get(2));
		}
		it.putExtra("newsTitle", list.get(0));
		it.putExtra("newsCreateTime", list.get(1));
		activity.startActivity(it);

	}
	
}
