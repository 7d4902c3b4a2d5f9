/*
 * Maps a tap on a menu list position to the screen it opens, starting it from the held
 * AppActivity. Positions 0 to 3 each open one screen, and any other position does nothing.
 */
package com.garvevo.icqmu.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

/**
 * 
 * 第二菜单视图项目点击监听
 *
 *
 */
final class AppMenuItemClickListener2 implements AdapterView.OnItemClickListener {

	/**
	 * 应用服务活动界面
	 */
	final AppActivity appActivity;
	
	/**
	 * 构造函数 
	 * @param appActivity 应用服务活动界面
	 */
	AppMenuItemClickListener2(AppActivity appActivity) {
		
		this.appActivity = appActivity;
	}
	
	/**
	 * 
	 * 实现 接口OnItemClickListener的处理函数
	 * <p>
	 * Intent执行对应的各种功能模块跳转
	 */
	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				
		Intent intent;
		
		switch (position) {
			
		case 0:
			// 需要判断之前是否登录，未登录时进入登录界面
			if (MainActivity.flagC == 0) {
				
				// MainActivity.flagC is a static value shared across screens. Only 0 sends the
				// user to the login screen; any other value opens MobileSenateActivity directly.
				intent = new Intent(appActivity, MobileSenateLoginActivity.class);
				appActivity.startActivity(intent);
			}else {
				
				intent = new Intent(appActivity, MobileSenateActivity.class);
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
			// 图书馆
			 intent = new Intent(appActivity, LibraryLoadingActivity.class);
			 appActivity.startActivity(intent);
			break;
		// Positions above 3, such as an extra row added to the menu adapter, fall through here and
		// start nothing until a case is added.
		default:
			break;
		}
	}

}
