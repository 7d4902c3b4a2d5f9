/*
 * Opens PhoneNumberContentActivity for a tapped department of PhoneNumberActivity. Each department
 * is a list whose first entry is passed as "tagInt" and whose second entry is passed as
 * "tagTitle". DeptListAdapter draws rows from the same list index, so the position tapped matches
 * the department shown.
 */
package com.garvevo.icqmu.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import java.util.List;

	final class DeptItemClickListener implements AdapterView.OnItemClickListener {

		final PhoneNumberActivity activity;

		DeptItemClickListener(PhoneNumberActivity activity1) {
			activity = activity1;
		}

		@Override
		public final void onItemClick(AdapterView<?> adapterview, View view,
				int position, long id) {
			Intent intent = new Intent(activity, PhoneNumberContentActivity.class);
			Bundle bundle = new Bundle();
			bundle.putString("tagInt", (String) ((List) activity.departments.get(position)).get(0));
			bundle.putString("tagTitle", (String) ((List) activity.departments.get(position)).get(1));
			intent.putExtras(bundle);
			activity.startActivity(intent);
		}

		
	}
