/*
 * Maps the first four rows of the job menu to JYZDContentActivity, giving each row its own urlId
 * extra.
 */
package com.garvevo.icqmu.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

final class JobItemClickListener implements android.widget.AdapterView.OnItemClickListener {

	final JobActivity activity;

	JobItemClickListener(JobActivity mainActivity) {
		activity = mainActivity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {

		// Position p opens the list with urlId p+1 as a string, so row 2 sends "3". Positions from
		// 4 up do nothing, so a new row needs a case here.
		switch (position) {
		
		case 0:
			
			Intent intent1 = new Intent(activity, JYZDContentActivity.class);
			intent1.putExtra("urlId", "1");
			activity.startActivity(intent1);
			break;
		case 1:
			
			Intent intent2 = new Intent(activity, JYZDContentActivity.class);
			intent2.putExtra("urlId", "2");
			activity.startActivity(intent2);
			break;
		case 2:
			
			Intent intent3 = new Intent(activity, JYZDContentActivity.class);
			intent3.putExtra("urlId", "3");
			activity.startActivity(intent3);
			break;
		case 3:
			
			Intent intent4 = new Intent(activity, JYZDContentActivity.class);
			intent4.putExtra("urlId", "4");
			activity.startActivity(intent4);
			break;
		default:
			break;
		}
	}

}
