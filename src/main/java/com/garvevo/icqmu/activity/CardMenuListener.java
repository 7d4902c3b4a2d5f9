/*
 * Opens the card screen that matches a tapped menu row in CardActivity. AppConfig.layoutVariant
 * decides which menu layout the positions refer to: variant 0 has four rows and any other value
 * has seven, so the same position can open different screens. Each case only starts an activity,
 * and CardActivity stays on the back stack.
 */
package com.garvevo.icqmu.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.garvevo.icqmu.config.AppConfig;

	final class CardMenuListener implements AdapterView.OnItemClickListener {

		final CardActivity activity;

		CardMenuListener(CardActivity activity1) {
			activity = activity1;
		}

		@Override
		public final void onItemClick(AdapterView<?> adapterview, View view,
				int position, long id) {

			// With variant 0, position 1 opens SubsidyRecordsActivity. In the other layout that
			// screen sits at position 3, and position 1 opens MetroTuitionOverdueActivity instead.
			if (AppConfig.layoutVariant == 0) {
				switch (position) {
				case 0:
					Intent intent = new Intent(activity,
							MetroCardActivity.class);
					activity.startActivity(intent);
					break;
				case 1:
					Intent intent2 = new Intent(activity,
							SubsidyRecordsActivity.class);
					activity.startActivity(intent2);
					break;
				case 2:
					Intent intent3 = new Intent(activity, WagesActivity.class);
					activity.startActivity(intent3);
					break;
				case 3:
					Intent intent4 = new Intent(activity, StopCarActivity.class);
					activity.startActivity(intent4);
					break;
				}
			} else {
				// Positions beyond the last case start nothing, so a new menu row needs a matching
				// case here in the same order.
				switch (position) {
				case 0:
					Intent intent = new Intent(activity,
							MetroCardActivity.class);
					activity.startActivity(intent);
					break;
				case 1:
					Intent intent2 = new Intent(activity,
							MetroTuitionOverdueActivity.class);
					activity.startActivity(intent2);
					break;
				case 2:
					Intent intent3 = new Intent(activity,
							MetroTuitionDetailedActivity.class);
					activity.startActivity(intent3);
					break;
				case 3:
					Intent intent4 = new Intent(activity,
							SubsidyRecordsActivity.class);
					activity.startActivity(intent4);
					break;
				case 4:
					Intent intent5 = new Intent(activity, CardRoomHistoryActivity.class);
					activity.startActivity(intent5);
					break;
				case 5:
					Intent intent6 = new Intent(activity,
							CheckinNotesActivity.class);
					activity.startActivity(intent6);
					break;
				case 6:
					Intent intent7 = new Intent(activity, CardReportHistoryActivity.class);
					activity.startActivity(intent7);
					break;
				} 
			}
		}
	}
