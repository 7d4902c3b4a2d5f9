/*
 * Opens JYSTInfoActivity for the tapped news row. It passes the row's title, its creation time and
 * a page address built on the host chosen by ServerConfig.isIntranet().
 */
package com.garvevo.icqmu.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.garvevo.icqmu.config.ServerConfig;

import java.util.ArrayList;
import java.util.List;

final class JYSTContentItemClickListener implements android.widget.AdapterView.OnItemClickListener {

	final JYSTContentActivity activity;

	JYSTContentItemClickListener(JYSTContentActivity mainActivity) {
		activity = mainActivity;
	}

	@SuppressWarnings("unchecked")
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		
		 List<String> items = new ArrayList<String>();
		 // In each newsList entry, index 0 is the title, 1 the creation time and 2 the path joined
		 // to the campus base, so every entry needs at least three strings.
		 items = (List<String>) activity.newsList.get(position);
		 Intent i = new Intent(activity, JYSTInfoActivity.class);
		 
		 if (ServerConfig.isIntranet()) {
			 i.putExtra("remoteURL", "http://192.168.163.33:8080/campus/"+items.get(2));
		}else{
			i.putExtra("remoteURL", "http://203.0.113.76:8080/campus/"+items.get(2));
		}
		
			i.putExtra("newsTitle", items.get(0));
			i.putExtra("newsCreateTime", items.get(1));
			activity.startActivity(i);
		
	}

}
