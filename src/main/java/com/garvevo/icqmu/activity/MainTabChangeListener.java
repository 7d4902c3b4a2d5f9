/*
 * Highlights the selected bottom tab: for tab tags "1", "2" and "3" it gives the matching icon its
 * selected image and background and resets the other two to plain images on a transparent
 * background.
 */
package com.garvevo.icqmu.activity;

import android.graphics.Color;
import android.widget.TabHost;

final class MainTabChangeListener implements TabHost.OnTabChangeListener {

	final MainActivity activity;

	MainTabChangeListener(MainActivity activity) {
		this.activity = activity;
	}

	public final void onTabChanged(String arg0) {
		// Tag "1" selects tabIcons[0], "2" selects tabIcons[1] and "3" selects tabIcons[2]; any
		// other tag changes nothing, and tabIcons must hold at least three views.
		if (arg0.equals("1")) {
			activity.tabIcons[0].setImageResource(R.drawable.menu1_sel);
			activity.tabIcons[0].setBackgroundResource(R.drawable.menu_sel_bg);
			activity.tabIcons[1].setImageResource(R.drawable.menu2);
			activity.tabIcons[1].setBackgroundColor(Color.TRANSPARENT);
			activity.tabIcons[2].setImageResource(R.drawable.menu3);
			activity.tabIcons[2].setBackgroundColor(Color.TRANSPARENT);
		}
		if (arg0.equals("2")) {
			activity.tabIcons[1].setImageResource(R.drawable.menu2_sel);
			activity.tabIcons[1].setBackgroundResource(R.drawable.menu_sel_bg);
			activity.tabIcons[0].setImageResource(R.drawable.menu1);
			activity.tabIcons[0].setBackgroundColor(Color.TRANSPARENT);
			activity.tabIcons[2].setImageResource(R.drawable.menu3);
			activity.tabIcons[2].setBackgroundColor(Color.TRANSPARENT);
		}
		if (arg0.equals("3")) {
			activity.tabIcons[2].setImageResource(R.drawable.menu3_sel);
			activity.tabIcons[2].setBackgroundResource(R.drawable.menu_sel_bg);
			activity.tabIcons[1].setImageResource(R.drawable.menu2);
			activity.tabIcons[1].setBackgroundColor(Color.TRANSPARENT);
			activity.tabIcons[0].setImageResource(R.drawable.menu1);
			activity.tabIcons[0].setBackgroundColor(Color.TRANSPARENT);
		}
	}
}
