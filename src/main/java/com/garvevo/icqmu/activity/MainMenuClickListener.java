/*
 * Routes taps on the main menu by position. Positions 0 through 14 each open one screen, except
 * position 5, which shows a selection popup over the main frame. The card and senate entries first
 * check static flags on MainActivity and open a login screen instead when that flag is 0.
 * Positions are matched to screens only by the order of the cases, so reordering the menu means
 * reordering them here.
 */
package com.garvevo.icqmu.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

final class MainMenuClickListener implements android.widget.AdapterView.OnItemClickListener {

	final IcqmuActivity_back activity;

	MainMenuClickListener(IcqmuActivity_back menuActivity) {
		activity = menuActivity;
	}

	@SuppressWarnings("rawtypes")
	@Override
	public final void onItemClick(AdapterView parent, View view, int position, long id) {
		switch (position) {
		case 0:
			
			// A loginState of 0 opens ChongYiDengLuActivity with login_flag "0" and select_item
			// "1" instead of the card screen.
			if(MainActivity.loginState == 0){
				Intent intentFMIC = new Intent(activity, ChongYiDengLuActivity.class);
				intentFMIC.putExtra("login_flag", "0");
				intentFMIC.putExtra("select_item", "1");
				activity.startActivity(intentFMIC);
			}else{
				Intent intentFMIC = new Intent(activity, CardActivity.class);
				activity.startActivity(intentFMIC);
			} 
			break;
		case 1:
			
			// A flagC of 0 likewise routes to the senate login before the senate
			// screen.
			if(MainActivity.flagC == 0){
				 Intent intentSenate = new Intent(activity, MobileSenateLoginActivity.class);
				 activity.startActivity(intentSenate);
			}else{
				Intent intentSenate = new Intent(activity, MobileSenateActivity.class);
				activity.startActivity(intentSenate);
			}
			
			break;
		case 2:
			
			Intent intentSchoolNews = new Intent(activity, SchoolNewsActivity.class);
			activity.startActivity(intentSchoolNews);
			break;
		case 3:
			
			Intent intentNotice = new Intent(activity, NoticeContentActivity.class);
			activity.startActivity(intentNotice);
			break;
		case 4:
			
			Intent intentAcademic= new Intent(activity, LectureListActivity.class);
			activity.startActivity(intentAcademic);
			break;
		case 5:
			
			// The popup is anchored on the mainfrm view, so that view must be in the current
			// layout.
			activity.showSelectionPopup(activity, activity.findViewById(R.id.mainfrm));
			break;
		case 6:
		
			Intent intentGuide = new Intent(activity, LimousineActivity.class);
			activity.startActivity(intentGuide);
			break;
		case 7:
		
			// Each position is tied to the activity class named in its Intent, whatever the local
			// variable is called: 7 opens PhoneNumberActivity and 8 opens SubjectActivity.
			Intent intentAsk = new Intent(activity, PhoneNumberActivity.class);
			activity.startActivity(intentAsk);	
			break;
		case 8:
		
			Intent intentPhoneNumber = new Intent(activity, SubjectActivity.class);
			activity.startActivity(intentPhoneNumber);
			break;
		case 9:
		
			Intent intentJob = new Intent(activity, JobActivity.class);
			activity.startActivity(intentJob);
			break;
		case 10:
			
			Intent intentJYST = new Intent(activity, JYSTContentActivity.class);
			activity.startActivity(intentJYST);
			break;
		case 11:
			Intent alOkIntent = new Intent(activity, CollegeMapActivity.class);
			activity.startActivity(alOkIntent);
			break;
		case 12:
			Intent intentLibrary = new Intent(activity, LibraryLoadingActivity.class);
			activity.startActivity(intentLibrary);
			break;
		case 13:
			Intent intenttest= new Intent(activity, PublicCarActivity.class);
			activity.startActivity(intenttest);
	        break;
		case 14:
			
			Intent intentClassRoom = new Intent(activity, ClassRoomActivity.class);
			activity.startActivity(intentClassRoom);
			break;
		// Positions past 14 are ignored, so a new menu entry needs its own case here.
		default:
			break;
		}
	}
}
