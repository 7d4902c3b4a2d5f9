/*
 * Dispatches taps on a menu in IcqmuActivity by position 0 to 8; any other position does nothing.
 * It differs from MainMenuItemClickListener at position 1, which checks MainActivity.flagC to
 * choose between MobileSenateLoginActivity and MobileSenateActivity, and at position 3, which
 * opens LectureListActivity.
 */
package com.garvevo.icqmu.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

final class SenateMenuItemClickListener implements AdapterView.OnItemClickListener {
	final IcqmuActivity activity;

	SenateMenuItemClickListener(IcqmuActivity activity) {
		this.activity = activity;
	}

	public final void onItemClick(AdapterView parent, View view,
			int position, long id) {
		switch (position) {
		case 0:
			Intent goToSchoolNewsListActivity = new Intent(this.activity,
					SchoolNewsActivity.class);
			this.activity.startActivity(goToSchoolNewsListActivity);
			break;
		case 1:
			// flagC equal to 0 opens the login screen first; any other value opens
			// MobileSenateActivity directly.
			if (MainActivity.flagC == 0) {
				Intent toSenateLogin = new Intent(this.activity, MobileSenateLoginActivity.class);
				this.activity.startActivity(toSenateLogin);
			} else {
				Intent toSenateActivity = new Intent(this.activity, MobileSenateActivity.class);
				this.activity.startActivity(toSenateActivity);
			}
			break;
		case 2:
			// loginState 0 sends the user to ChongYiDengLuActivity with the string extras
			// login_flag "0" and select_item "1"; otherwise CardActivity opens.
			if (MainActivity.loginState == 0) {
				Intent lcardlogin = new Intent(this.activity,
						ChongYiDengLuActivity.class);
				lcardlogin.putExtra("login_flag", "0");
				lcardlogin.putExtra("select_item", "1");
				this.activity.startActivity(lcardlogin);
			} else {
				Intent cardinfo = new Intent(this.activity, CardActivity.class);
				this.activity.startActivity(cardinfo);
			}
			break;
		case 3:
			Intent goToXiangXinSubject = new Intent(this.activity,
					LectureListActivity.class);
			this.activity.startActivity(goToXiangXinSubject);
			break;
		case 4:
			Intent FreeRoom = new Intent(this.activity, ClassRoomActivity.class);
			this.activity.startActivity(FreeRoom);
			break;
		case 5:
			Intent goToXiangXinSubject1 = new Intent(this.activity,
					SubjectActivity.class);
			this.activity.startActivity(goToXiangXinSubject1);
			break;
		case 6:
			Intent goToYingPinLoginList = new Intent(this.activity,
					JobActivity.class);
			this.activity.startActivity(goToYingPinLoginList);
			break;
		case 7:
			Intent goToNumber = new Intent(this.activity,
					PhoneNumberActivity.class);
			this.activity.startActivity(goToNumber);
			break;
		case 8:
			Intent goToCar = new Intent(this.activity, PublicCarActivity.class);
			this.activity.startActivity(goToCar);
			break;
		// Positions outside 0 to 8 are ignored.
		default:
			break;
		}
	}
}
