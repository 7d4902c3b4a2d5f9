/*
 * Opens JYZDInfoActivity for the tapped row, passing its title, creation time, a page address on
 * the host chosen by ServerConfig.isIntranet(), and the list's urlId.
 */
package com.garvevo.icqmu.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.garvevo.icqmu.config.ServerConfig;

import java.util.ArrayList;
import java.util.List;

final class JYZDContentItemClickListener implements android.widget.AdapterView.OnItemClickListener {

	final JYZDContentActivity activity;

	JYZDContentItemClickListener(JYZDContentActivity mainActivity) {
		activity = mainActivity;
	}

	@SuppressWarnings("unchecked")
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		
		 List<String> items = new ArrayList<String>();
		 // Index 0 is the title, 1 the creation time and 2 the path joined to the campus base, so
		 // each entry needs three strings.
		 items = (List<String>) activity.items.get(position);
		 Intent i = new Intent(activity, JYZDInfoActivity.class);

			if (ServerConfig.isIntranet()) {
				 i.putExtra("remoteURL", "http://192.168.163.33:8080/campus/"+items.get(2));
			}else{
				i.putExtra("remoteURL", "http://203.0.113.76:8080/campus/"+items.get(2));
			}
		 
			i.putExtra("newsTitle", items.get(0));
			i.putExtra("newsCreateTime", items.get(1));
			// urlId is forwarded as a string, the same form JobItemClickListener uses when it
			// opens the list.
			i.putExtra("urlId", activity.urlId+"");
			activity.startActivity(i); 
		
	}

}
