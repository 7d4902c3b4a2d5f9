/*
 * Hosts three tabs, each backed by its own activity intent with an inflated icon view as
 * indicator; the first tab starts selected and highlighted. Tab changes go to a
 * MainTabChangeListener built with this activity. The back key is intercepted: a first press shows
 * a toast, and a second press within 2000 ms sends the user home, finishes every ActivityStack
 * activity and kills the process. Its public static fields serve as shared app state; loginState
 * is reset to 0 by the card screens.
 */
package com.garvevo.icqmu.activity;

import android.app.TabActivity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.Toast;

import com.garvevo.crypto.ActivityStack;
import com.garvevo.icqmu.service.IcqmuService;

public class MainActivity extends TabActivity implements View.OnClickListener {

	//the local state of the user login state, 1 for already login, 0 for didn't.
	public static int loginState = 0;
	public static int flagB = 0;
	public static int flagC = 0;
	public static String stateText = "";
	
	/**
	 * tabTags, tabIconIds, tabIcons, tabViews and tabIntents are parallel arrays indexed by tab
	 * position; all must hold tabTags.length entries.
	 */
	String[] tabTags = {"1", "2", "3"};
	int[] tabIconIds = {R.drawable.menu1_sel, R.drawable.menu2, R.drawable.menu3};
	
	ImageView[] tabIcons = new ImageView[tabTags.length];
	
	View  firstTabView, secondTabView, thirdTabView;
	/**
	 * Built from fields that are still null, so this array starts as three nulls and onCreate
	 * fills it.
	 */
	View[] tabViews = {firstTabView, secondTabView, thirdTabView};

	Intent[] tabIntents = new Intent[tabTags.length];

	// 上一次按下后退键的操作时的系统时间
	private long lastBackPressTime = 0;

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		boolean isExit = false;
		// 拦截后退键
		if (event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			// lastBackPressTime starts at 0, so the first press always shows the toast. With a
			// press at t and another at t+1500 ms the app exits; at t+2500 ms the toast shows
			// again and the timer restarts.
			if ((System.currentTimeMillis() - lastBackPressTime) > 2000) {
				Toast toast = Toast.makeText(getApplicationContext(), "再按一次后退键退出应用程序", Toast.LENGTH_SHORT);
				toast.setGravity(Gravity.CENTER, 0, 0);
				toast.show();
				lastBackPressTime = System.currentTimeMillis();
			} else {
				//退出程序
				Intent startMain = new Intent(Intent.ACTION_MAIN); 
				startMain.addCategory(Intent.CATEGORY_HOME); 
				startMain.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				// The home screen is brought forward before the activities are finished and the
				// process is killed.
				startActivity(startMain);
				ActivityStack.finishAllAndKill();
				android.os.Process.killProcess(android.os.Process.myPid());
				System.exit(0);
			}
			// Both branches consume the key, so the default Back handling never finishes this
			// activity.
			isExit = true;
		} else {
			isExit = super.dispatchKeyEvent(event);

		}
		return isExit;

	}//end dispatchKeyEvent()

	
	@Override
	protected void onDestroy() {
		// The background service is stopped whenever this tab host is destroyed, including on the
		// exit path above.
		stopService(new Intent(this, IcqmuService.class));
		super.onDestroy();
		// unregister this activity
		ActivityStack.unregister(this);
	}//end onDestroy()
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);
		// register this activity
		ActivityStack.register(this);
		
		// Order must match tabTags and tabIconIds: index 0 pairs tag "1" and menu1_sel with
		// IcqmuActivity.
		tabIntents[0] = new Intent(this, IcqmuActivity.class);
		tabIntents[1] = new Intent(this, AppActivity.class);
		tabIntents[2] = new Intent(this, OtherActivity.class);

		TabHost tabHost = getTabHost();
		
		//create tabs
		for(int i = 0; i < tabViews.length; i++){
			// Each tab gets its own inflated tabmini view, so icons can be styled independently.
			tabViews[i] = LayoutInflater.from(this).inflate(R.layout.tabmini, null);
			tabIcons[i] = (ImageView)tabViews[i].findViewById(R.id.tabicon);
			tabIcons[i].setImageResource(tabIconIds[i]);
			// Only tab 0 gets the selected background here, matching its menu1_sel icon and
			// setCurrentTab(0) below.
			if(i==0){
				tabIcons[i].setBackgroundResource(R.drawable.menu_sel_bg);
			}
			tabHost.addTab(tabHost.newTabSpec(tabTags[i])
						.setIndicator(tabViews[i])
						.setContent(tabIntents[i]));
		}
		//set position for tabhost
		tabHost.setPadding(tabHost.getPaddingLeft(), tabHost.getPaddingTop(),
				tabHost.getPaddingRight(), tabHost.getPaddingBottom()-5);
		//set default tab
		tabHost.setCurrentTab(0);
		// The listener receives this activity so it can reach the icon views and arrays above.
		tabHost.setOnTabChangedListener(new MainTabChangeListener(this));
		
	}//end onCreate()

	@Override
	public void onClick(View view) {

	}

}
