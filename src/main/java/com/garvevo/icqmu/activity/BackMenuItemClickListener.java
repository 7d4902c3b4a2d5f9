/*
 * Routes taps on the IcqmuActivity_back menu grid to feature screens by item position. Positions 0
 * to 15 each have their own case. The cases are listed out of order, so a case is tied to a menu
 * cell by its number, not by its place in the switch. Two entries check static MainActivity flags
 * to choose between a login screen and the feature itself, and one opens a popup instead of a
 * screen. Reordering the menu's items means renumbering these cases to match.
 */
package com.garvevo.icqmu.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

final class BackMenuItemClickListener implements AdapterView.OnItemClickListener {
	final IcqmuActivity_back activity;

	BackMenuItemClickListener(IcqmuActivity_back activity) {
		this.activity = activity;
	}

	public final void onItemClick(AdapterView parent, View view,
			int position, long id) {
		switch (position) {
		// When MainActivity.flagB is 0, the user goes to OALoginActivity first; any other value
		// opens MobileOAActivity directly.
		case 0:
			if (MainActivity.flagB == 0) {
				Intent goToOALoginActivity = new Intent(this.activity,
						OALoginActivity.class);
				this.activity.startActivity(goToOALoginActivity);
			} else {
				Intent goToOffice = new Intent(this.activity,
						MobileOAActivity.class);
				this.activity.startActivity(goToOffice);
			}
			break;
		// With MainActivity.loginState at 0, ChongYiDengLuActivity opens with the string extras
		// login_flag "0" and select_item "1"; any other state opens CardActivity.
		case 1:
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
		case 15:
			Intent ClassRoom = new Intent(this.activity, ClassRoomActivity.class);
			this.activity.startActivity(ClassRoom);
			break;
		// Position 5 starts no activity; it asks the activity to show its selection popup anchored
		// to the mainfrm view.
		case 5:
			this.activity.showSelectionPopup(this.activity,
					this.activity.findViewById(R.id.mainfrm));
			break;
		case 3:
			Intent goToNoticeContentActivity = new Intent(this.activity,
					NoticeContentActivity.class);
			this.activity.startActivity(goToNoticeContentActivity);
			break;
		case 6:
			Intent goToLimousineList = new Intent(this.activity,
					LimousineActivity.class);
			this.activity.startActivity(goToLimousineList);
			break;
		case 2:
			Intent goToSchoolNewsListActivity = new Intent(this.activity,
					SchoolNewsActivity.class);
			this.activity.startActivity(goToSchoolNewsListActivity);
			break;

		case 12:
			Intent goTomap = new Intent(this.activity, CollegeMapActivity.class);
			this.activity.startActivity(goTomap);
			break;
		case 8:
			Intent goToXiangXinSubject1 = new Intent(this.activity,
					SubjectActivity.class);
			this.activity.startActivity(goToXiangXinSubject1);
			break;
		case 7:
			Intent goToNumber = new Intent(this.activity,
					PhoneNumberActivity.class);
			this.activity.startActivity(goToNumber);
			break;
		case 14:
			Intent goToCar = new Intent(this.activity, PublicCarActivity.class);
			this.activity.startActivity(goToCar);
			break;
		case 9:
			Intent goToYingPinLoginList = new Intent(this.activity,
					JobActivity.class);
			this.activity.startActivity(goToYingPinLoginList);
			break;
		case 11:
			Intent KeYanLogin = new Intent(this.activity,
					KeYanLoginActivity.class);
			this.activity.startActivity(KeYanLogin);
			break;
		case 10:
			Intent JyTop = new Intent(this.activity,
					JYSTContentActivity.class);
			this.activity.startActivity(JyTop);
			break;
		case 13:
			Intent goToLibrary = new Intent(this.activity,
					LibraryLoadingActivity.class);
			this.activity.startActivity(goToLibrary);
			break;
		case 4:
			Intent XiangXin = new Intent(this.activity, LectureListActivity.class);
			this.activity.startActivity(XiangXin);
			break;
		// Negative positions and positions above 15 fall here and do nothing.
		default:
			break;
		}
	}
}
