/*
 * Opens a screen for the tapped row of AppActivity's menu list, chosen by the row's position
 * alone; each case builds an explicit Intent and starts it from appActivity.
 */
package com.garvevo.icqmu.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

/**
 * 
 * 第三菜单视图项目点击监听（普通主界面）
 *
 *
 */
final class AppMenuItemClickListener implements AdapterView.OnItemClickListener {

	/**
	 * 应用服务活动界面
	 */
	final AppActivity appActivity;
	
	AppMenuItemClickListener(AppActivity appActivity) {
		
		// appActivity is both the Intent's source context and the activity that starts every
		// target screen.
		this.appActivity = appActivity;
	}
	
	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				
		Intent intent;
		
		switch (position) {
			
		// Row 0 is the only case that depends on shared state: the static MainActivity.flagB
		// decides between the login screen and the OA screen.
		case 0:
			// 需要判断之前是否登录，未登录时进入登录界面
			if (MainActivity.flagB == 0) {
				
				intent = new Intent(appActivity, OALoginActivity.class);
				appActivity.startActivity(intent);
			}else {
				
				intent = new Intent(appActivity, MobileOAActivity.class);
				appActivity.startActivity(intent);
			}
			break;
		case 1:
			intent=new Intent(appActivity,LectureListActivity.class);
			appActivity.startActivity(intent);
			break;
		case 2:
			 intent = new Intent(appActivity, SubjectActivity.class);
			 appActivity.startActivity(intent);
			 break;
		case 3:
			 intent = new Intent(appActivity, KeYanLoginActivity.class);
			 appActivity.startActivity(intent);
			 break;
		case 4:
			// 图书馆
			 intent = new Intent(appActivity, LibraryLoadingActivity.class);
			 appActivity.startActivity(intent);
			break;
		// Positions past 4, if the list shows more rows, start nothing.
		default:
			break;
		}
	}

}
